/*
 * Builds random integer arithmetic examples with four answer choices, and sets the level from the
 * score. generateParams picks how many numbers to use, lays out a template of "1"s alternating
 * with operators, and lets addRandomNumbers replace those "1"s with numbers scaled by level. It
 * then evaluates the tokens with solveExample and surrounds the answer with distractors.
 */
package com.norsarix.brain_trainers.data.repositories

import com.norsarix.brain_trainers.models.ArithmeticParams
import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.utils.Logger
import kotlin.random.Random

class ArithmeticRepository {

    fun generateParams(params: GameParams): ArithmeticParams {
        val numbersCount = getCountNumbers(params.difficultyCoefficient)
        val exampleItems = generateExampleItems(numbersCount, params)
        val solution = solveExample(exampleItems)
        // solveExample reduces the list to a single token, so element 0 holds the final value.
        val result = solution[0].toInt()
        val variants = generateVariants(result)
        Logger.d("Example: $exampleItems. Result: $result. Variants: $variants")
        return ArithmeticParams(exampleItems.joinToString(" "), variants, result)
    }

    private fun generateVariants(result: Int): List<Int> {
        // Choices come from [low*2, high*2): result 7 gives [0, 34), result -3 gives [-26, 26).
        // Duplicates are rejected, so the four values are distinct and the answer appears once.
        val lowVariant = if (result <= 0) result - 10 else 0
        val highVariant = if (result < 0) -result + 10 else result + 10
        val variants = mutableListOf(result)
        while (variants.size < 4) {
            val newValue = Random.nextInt(lowVariant * 2, highVariant * 2)
            if (!variants.contains(newValue)) {
                variants.add(newValue)
            }
        }
        return variants.shuffled()
    }

    /**
     * Solves one operation per call and recurses. The first × or ÷ goes before any + or -, and the
     * operator and its two neighbours collapse into their result: 9 - 12 ÷ 4 becomes 9 - 3, then
     * 6. Operators must equal their exact strings, so a negative intermediate such as "-3" stays a
     * number.
     */
    private fun solveExample(items: List<String>): List<String> {
        val mulDivIndex = items.indexOfFirst { it == "×" || it == "÷" }
        val addSubIndex = items.indexOfFirst { it == "+" || it == "-" }
        var result = 0
        val newExample = mutableListOf<String>()
        if (mulDivIndex >= 0) {
            result = if (items[mulDivIndex] == "×")
                items[mulDivIndex - 1].toInt() * items[mulDivIndex + 1].toInt()
            else items[mulDivIndex - 1].toInt() / items[mulDivIndex + 1].toInt()
            items.forEachIndexed { index, item ->
                when (index) {
                    mulDivIndex - 1, mulDivIndex + 1 -> {
                        // skip operands of the solved operation
                    }
                    mulDivIndex -> {
                        newExample.add(result.toString())
                    }
                    else -> newExample.add(item)
                }
            }
        } else if (addSubIndex >= 0) {
            result = if (items[addSubIndex] == "+")
                items[addSubIndex - 1].toInt() + items[addSubIndex + 1].toInt()
            else items[addSubIndex - 1].toInt() - items[addSubIndex + 1].toInt()
            items.forEachIndexed { index, item ->
                when (index) {
                    addSubIndex - 1, addSubIndex + 1 -> {
                        // skip operands of the solved operation
                    }
                    addSubIndex -> newExample.add(result.toString())
                    else -> newExample.add(item)
                }
            }
        }
        return if (newExample.size > 1) solveExample(newExample) else newExample
    }

    /**
     * Three numbers give 1 ± 1 ×÷ 1; four give 1 ± 1 ± 1 ×÷ 1; five give 1 ×÷ 1 ± 1 ± 1 ×÷ 1. In
     * each layout addRandomNumbers overwrites every "1".
     */
    private fun generateExampleItems(numbersCount: Int, params: GameParams): List<String> {
        val example = mutableListOf("1")
        for (index in 0 until numbersCount - 1) {
            example.add(getRandomOperator(index, numbersCount))
            example.add("1")
        }
        addRandomNumbers(params.level, example)
        return example
    }

    /**
     * index counts operators from 0, not token positions.
     */
    private fun getRandomOperator(index: Int, numbersCount: Int): String {
        return when (numbersCount) {
            3 -> {
                if (index == 0) listOf("+", "-").random() else listOf("×", "÷").random()
            }
            4 -> {
                when (index) {
                    0, 1 -> listOf("+", "-").random()
                    else -> listOf("×", "÷").random()
                }
            }
            else -> if (index == 0 || index == 3)listOf("×", "÷").random() else listOf("+", "-").random()
        }
    }

    /**
     * level must be at least 1, or nextInt receives an empty range and throws.
     */
    private fun addRandomNumbers(level: Int, items: MutableList<String>) {
        val firstAddSubIndex = items.indexOfFirst { it == "+" || it == "-" }
        val lastAddSubIndex = items.indexOfLast { it == "+" || it == "-" }
        val firstMulDivIndex = items.indexOfFirst { it == "÷" || it == "×" }
        val lastMulDivIndex = items.indexOfLast { it == "÷" || it == "×" }
        // y +... or -y +... (+ and - are the same)
        if (firstAddSubIndex == 1) {
            // Level 2 draws from [4, 10).
            items[0] = Random.nextInt(level * 2, level * 5).toString()
        }

        // +x +y OR -x +y OR +x -y OR -x -y
        if (firstAddSubIndex > 0 && lastAddSubIndex > 0 && firstAddSubIndex != lastAddSubIndex) {
            // The number after the second sign is left to the ×/÷ step, which overwrites it.
            items[firstAddSubIndex + 1] = Random.nextInt(level * 2, level * 5).toString()
        }

        // x / y  *z
        if (firstMulDivIndex > 0) {
            val needMultiplication = items[firstMulDivIndex] == "×"
            val rangeMin = 2 + (level / 3)
            val rangeMax = 4 + level
            val firstMultiplier = Random.nextInt(rangeMin, rangeMax)
            val secondMultiplier = Random.nextInt(rangeMin, rangeMax)
            // For division the dividend is firstMultiplier * complexMultiplier, so the quotient is
            // exactly complexMultiplier, in [1, level]. For example, at level 2 with
            // firstMultiplier 4 and complexMultiplier 2, the result is 8 ÷ 4. The divisor is at
            // least 2.
            val complexMultiplier = Random.nextInt(1, level + 1)
            items[firstMulDivIndex + 1] = firstMultiplier.toString()
            items[firstMulDivIndex - 1] = if (!needMultiplication)
                (firstMultiplier * complexMultiplier).toString() else secondMultiplier.toString()
        }

        if (lastMulDivIndex > 0 && firstMulDivIndex != lastMulDivIndex) {
            val needMultiplication = items[lastMulDivIndex] == "×"
            // Reached only in five-number examples; the lower bound stays at 2 instead of rising
            // with level.
            val multiplierMax = 4 + level
            val firstMultiplier = Random.nextInt(2, multiplierMax)
            val secondMultiplier = Random.nextInt(2, multiplierMax)
            val complexMultiplier = Random.nextInt(1, level + 1)
            items[lastMulDivIndex + 1] = firstMultiplier.toString()
            items[lastMulDivIndex - 1] = if (!needMultiplication)
                (firstMultiplier * complexMultiplier).toString() else secondMultiplier.toString()
        }
    }

    fun calculateLevel(params: GameParams) {
        // Integer division: score 150 with coefficient 72 gives level 2, which is then clamped to
        // [1, maxLevel].
        params.level = params.score / params.difficultyCoefficient
        if (params.level < 1) params.level = 1
        else if (params.level > params.maxLevel) params.level = params.maxLevel
        params.lastIncorrectCellsCount = params.incorrectCellsCount
    }

    fun getCountNumbers(difficultyCoefficient: Int) = when (difficultyCoefficient) {
        72 -> 4
        96 -> 5
        else -> 3
    }

}
