/*
 * Builds rounds of a find-the-odd-number game and moves the level between rounds. calculateLevel
 * compares the error total in params with the total saved by its previous call to raise or lower
 * the level, then saves the new total. generateNumbers uses the level for list length and
 * difficultyCoefficient for digit width, and stores the single differing value in correctNumber so
 * the caller can check the answer.
 */
package com.norsarix.brain_trainers.data.repositories

import com.norsarix.brain_trainers.models.GameParams
import kotlin.math.pow
import kotlin.random.Random

class ExtraNumberRepository {
    /**
     * Overwritten by each generateNumbers call.
     */
    var correctNumber = 0

    fun calculateLevel(params: GameParams) {
        // An unchanged total means no new errors since the last call, so the level rises; a
        // smaller total leaves the level alone.
        if (params.incorrectCellsCount == params.lastIncorrectCellsCount) {
            // Все ошибки совпадают - level+1
            params.level++
        } else if (params.incorrectCellsCount > params.lastIncorrectCellsCount) {
            // Больше ошибок, чем найдено - level-1
            params.level--
        }

        if (params.level < 1) {
            params.level = 1
        } else if (params.level > params.maxLevel) {
            params.level = params.maxLevel
        }

        // Saving the total here makes the next call judge only the errors made after this one.
        params.lastIncorrectCellsCount = params.incorrectCellsCount
    }

    fun generateNumbers(params: GameParams): List<Int> {
        val numbersSize = getNumbersCount(params)
        val digitsCount = getDigitsCount(params)
        val firstNumberDigits = digitsCount - 1
        // For example, digitsCount 3 gives the range 100 until 1000, so every value has exactly 3
        // digits.
        val firstNumberMinValue = 10.0.pow(firstNumberDigits).toInt()
        val firstNumberMaxValue = 10.0.pow(digitsCount).toInt()
        val number = Random.nextInt(firstNumberMinValue, firstNumberMaxValue)
        correctNumber = Random.nextInt(firstNumberMinValue, firstNumberMaxValue)
        // Redraws until correctNumber differs from the filler, so exactly one element of the list
        // is unique.
        while (correctNumber == number) {
            correctNumber = Random.nextInt(firstNumberMinValue, firstNumberMaxValue)
        }
        val added = MutableList(numbersSize) {
            number
        }
        added[0] = correctNumber
        return added.shuffled()
    }

    private fun getNumbersCount(params: GameParams): Int {
        // Level 1 gives 12 numbers, and level 2 gives 15.
        return 10 + params.level * 3 - 1
    }

    private fun getDigitsCount(params: GameParams): Int {
        return when (params.difficultyCoefficient) {
            8 -> 2
            12 -> 3
            16 -> 4
            20 -> 5
            else -> 2
        }
    }
}
