/*
 * Robolectric tests of the game rules, without screens. They cover level changes after a round,
 * sizes and number ranges taken from the difficulty coefficient, the generated grids, numbers and
 * arithmetic examples, score storage with its fallback, GameParams scoring, and the interstitial
 * counter of both ad providers. round builds the params as they stand after a round from a mistake
 * count. evaluate recomputes arithmetic answers on its own, without ArithmeticRepository.
 */
package com.norsarix.brain_trainers

import com.norsarix.brain_trainers.data.repositories.ArithmeticRepository
import com.norsarix.brain_trainers.data.repositories.DoubleRepository
import com.norsarix.brain_trainers.data.repositories.ExtraNumberRepository
import com.norsarix.brain_trainers.data.repositories.MatrixRepository
import com.norsarix.brain_trainers.data.repositories.SchulteRepository
import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.models.ScoreValue
import com.norsarix.brain_trainers.models.ads.AdmobAds
import com.norsarix.brain_trainers.models.ads.Ads
import com.norsarix.brain_trainers.models.ads.YandexAds
import com.norsarix.brain_trainers.models.types.TrainerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /** Params after a round: [mistakes] made in it, starting from [level]. */
    private fun round(level: Int, mistakes: Int, matrixSize: Int = 4, maxLevel: Int = 6) =
        GameParams(matrixSize = matrixSize, level = level, maxLevel = maxLevel).apply {
            // Mistakes are the rise of incorrectCellsCount over lastIncorrectCellsCount. Starting
            // both from 2 makes that rise equal to mistakes.
            lastIncorrectCellsCount = 2
            incorrectCellsCount = 2 + mistakes
        }

    @Test
    fun matrixLevelRisesWithoutMistakesAndFallsOnlyPastTheCellsToFind() {
        val repository = MatrixRepository()
        // A round with no mistakes raises level 2 to 3.
        assertEquals(3, round(2, 0).also { repository.calculateLevel(it) }.level)
        // Level 2 has four cells to find: four mistakes keep the level, five lower it.
        assertEquals(2, round(2, 4).also { repository.calculateLevel(it) }.level)
        assertEquals(1, round(2, 5).also { repository.calculateLevel(it) }.level)
        // Level 1 is the floor even after nine mistakes, and maxLevel 6 is the ceiling.
        assertEquals(1, round(1, 9).also { repository.calculateLevel(it) }.level)
        assertEquals(6, round(6, 0).also { repository.calculateLevel(it) }.level)
        // calculateLevel copies incorrectCellsCount into lastIncorrectCellsCount (2 + 3 = 5), so
        // the next round counts only its own mistakes.
        assertEquals(5, round(2, 3).also { repository.calculateLevel(it) }.lastIncorrectCellsCount)

        // An unknown coefficient such as 0 falls back to a side of 4.
        assertEquals(listOf(4, 5, 6, 4), listOf(7, 11, 14, 0).map { repository.getMatrixSize(it) })
        val cells = repository.generateCells(GameParams(matrixSize = 5, level = 3))
        assertEquals(25, cells.size)
        // At level 3 on a 5×5 grid, 5 of the 25 cells have key set and value clear: level plus
        // two, as level 2 has four.
        assertEquals(5, cells.count { it.key && !it.value })
    }

    @Test
    fun schulteLevelAndTableSizeMoveTogetherWithinTheirBounds() {
        val repository = SchulteRepository()
        // A clean round at level 1 on a 3×3 table raises the level to 2 and the side to 4.
        round(1, 0, matrixSize = 3).also { repository.calculateLevel(it) }.let {
            assertEquals(2, it.level); assertEquals(4, it.matrixSize)
        }
        // More mistakes than the table's side lower both; the size never drops below 3.
        round(2, 5, matrixSize = 4).also { repository.calculateLevel(it) }.let {
            assertEquals(1, it.level); assertEquals(3, it.matrixSize)
        }
        // Four mistakes exceed a side of 3, but both values are already at their floor of 1 and 3.
        round(1, 4, matrixSize = 3).also { repository.calculateLevel(it) }.let {
            assertEquals(1, it.level); assertEquals(3, it.matrixSize)
        }
        // Level 6 is the top, with side 8 = maxLevel + 2, so nothing rises.
        round(6, 0, matrixSize = 8).also { repository.calculateLevel(it) }.let {
            assertEquals(6, it.level); assertEquals(8, it.matrixSize)
        }

        for ((coefficient, start) in listOf(20 to 1, 30 to 11, 40 to 101, 0 to 1)) {
            val params = GameParams(matrixSize = 4, difficultyCoefficient = coefficient)
            // Sorted, so the check ignores where each number sits. A 4×4 table holds 16
            // consecutive numbers from the start that the coefficient picks, and
            // getStartFindNumber returns that same start.
            assertEquals((start until start + 16).toList(), repository.generateCells(params).map { it.key }.sorted())
            assertEquals(start, repository.getStartFindNumber(params))
        }
    }

    @Test
    fun extraNumberAndDoubleLevelsRiseWithoutMistakesAndFallWithThem() {
        val extra = ExtraNumberRepository()
        val double = DoubleRepository()
        // Both rules must agree: no mistakes raise the level by one, one mistake takes level 2
        // down to 1, level 1 is the floor and maxLevel the ceiling.
        listOf<(GameParams) -> Unit>({ extra.calculateLevel(it) }, { double.calculateLevel(it) }).forEach { rule ->
            assertEquals(3, round(2, 0).also(rule).level)
            assertEquals(1, round(2, 1).also(rule).level)
            assertEquals(1, round(1, 3).also(rule).level)
            assertEquals(5, round(5, 0, maxLevel = 5).also(rule).level)
        }
    }

    @Test
    fun extraNumberHasExactlyOneOddNumberOfTheDifficultysDigits() {
        val repository = ExtraNumberRepository()
        for ((coefficient, digits) in listOf(8 to 2, 12 to 3, 16 to 4, 20 to 5, 0 to 2)) {
            val numbers = repository.generateNumbers(GameParams(level = 3, difficultyCoefficient = coefficient))
            // Level 3 yields 18 numbers, all with the coefficient's digit count. Exactly one
            // equals correctNumber, which is read after generateNumbers for that round. Two
            // distinct values in all means the other 17 are equal.
            assertEquals(18, numbers.size)
            assertTrue(numbers.all { it.toString().length == digits })
            assertEquals(1, numbers.count { it == repository.correctNumber })
            assertEquals(2, numbers.toSet().size)
        }
    }

    @Test
    fun doubleGridsShareExactlyOneIconWhoseIndexesAreKept() {
        val repository = DoubleRepository()
        for (level in 1..5) {
            val params = GameParams(level = level, maxLevel = 5, difficultyCoefficient = 154)
            val icons1 = repository.generateIcons1List(params)
            val icons2 = repository.generateIcons2List(params, icons1)
            // At each level both grids have 10 slots, and icon 0 marks an empty one. Grid 1 fills
            // max(4, 2 × level), so level 3 gives 6. Grid 2 fills 4, 6, 8, 10 and 10 for levels 1
            // to 5.
            assertEquals(10, icons1.size)
            assertEquals(10, icons2.size)
            assertEquals(maxOf(4, level * 2), icons1.count { it.icon != 0 })
            assertEquals(listOf(4, 6, 8, 10, 10)[level - 1], icons2.count { it.icon != 0 })
            val shared = icons1.map { it.icon }.filter { it != 0 }.intersect(icons2.map { it.icon }.toSet())
            // The only nonzero icon the grids share is the one at correctNumber1 in grid 1, and
            // grid 2 holds it at correctNumber2. Grid 2 is built from grid 1, so the two calls
            // must come in this order.
            assertEquals(setOf(icons1[repository.correctNumber1].icon), shared)
            assertEquals(icons1[repository.correctNumber1].icon, icons2[repository.correctNumber2].icon)
        }
    }

    /** Evaluates an example as written: × and ÷ first, then + and -, left to right. */
    private fun evaluate(example: String): Int {
        // Tokens are split on single spaces. Each operator is collapsed with its two neighbours
        // into their value, leftmost first within a tier: "2 + 3 × 4" becomes "2 + 12", then "14".
        val items = example.split(" ").toMutableList()
        for (ops in listOf(setOf("×", "÷"), setOf("+", "-"))) {
            var i = items.indexOfFirst { it in ops }
            // indexOfFirst gives -1 once no operator of this tier is left, which ends the loop.
            while (i > 0) {
                val a = items[i - 1].toInt(); val b = items[i + 1].toInt()
                // Every division in a generated example must come out exact.
                if (items[i] == "÷") assertEquals("exact division in $example", 0, a % b)
                val value = when (items[i]) { "×" -> a * b; "÷" -> a / b; "+" -> a + b; else -> a - b }
                // The three tokens around the operator are replaced by a single result token at
                // the left operand's place.
                items.subList(i - 1, i + 2).clear(); items.add(i - 1, value.toString())
                i = items.indexOfFirst { it in ops }
            }
        }
        return items.single().toInt()
    }

    @Test
    fun arithmeticExamplesHaveTheDifficultysNumbersAndOneRightAnswerAmongFour() {
        val repository = ArithmeticRepository()
        for ((coefficient, count) in listOf(48 to 3, 72 to 4, 96 to 5)) {
            repeat(50) {
                val params = repository.generateParams(GameParams(level = it % 6 + 1, difficultyCoefficient = coefficient))
                // Number tokens are counted with toIntOrNull, so operators never count but a
                // negative number would.
                assertEquals(count, params.example.split(" ").count { item -> item.toIntOrNull() != null })
                // The example text is the failure message, so a failing case shows which example
                // broke.
                assertEquals(params.example, evaluate(params.example), params.result)
                // The four variants are all distinct and include the right result.
                assertEquals(4, params.variants.toSet().size)
                assertTrue(params.result in params.variants)
            }
        }
        val level = { score: Int -> GameParams(score = score, difficultyCoefficient = 72).also { repository.calculateLevel(it) }.level }
        // With coefficient 72, scores of 0 and 100 stay at level 1, 150 gives 2 and 10000 gives 6.
        assertEquals(listOf(1, 1, 2, 6), listOf(0, 100, 150, 10_000).map(level))
    }

    @Test
    fun scoresAreAddedReadBackAndFallBackToOneZeroScore() {
        val storage = MainApplication.injection.storageRepository
        // A trainer with nothing saved reads back one zero score.
        assertEquals(listOf(0), storage.getScores(TrainerType.DOUBLE).map { it.score })

        storage.saveScores(TrainerType.DOUBLE, listOf(ScoreValue(5, 10L)))
        storage.addScore(TrainerType.DOUBLE, ScoreValue(9, 20L))
        // addScore appends after the saved scores, and each trainer's scores stay separate.
        assertEquals(listOf(ScoreValue(5, 10L), ScoreValue(9, 20L)), storage.getScores(TrainerType.DOUBLE))
        assertEquals(listOf(0), storage.getScores(TrainerType.MATRIX).map { it.score })

        storage.clearScores(TrainerType.DOUBLE)
        assertEquals(listOf(0), storage.getScores(TrainerType.DOUBLE).map { it.score })

        // Scores are stored as <TYPE>.json in filesDir. A file that does not parse yields the
        // fallback and reports an error under the AppMetrica tag.
        File(RuntimeEnvironment.getApplication().filesDir, "ARITHMETIC.json").writeText("{not json")
        assertEquals(listOf(0), storage.getScores(TrainerType.ARITHMETIC).map { it.score })
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").any { it.msg.startsWith("error:") })
    }

    @Test
    fun scoringAddsAndTakesWholeCoefficientsAndCountsAnswers() {
        val params = GameParams(difficultyCoefficient = 7)
        // Each increase adds the coefficient and each decrease removes it without going below 0: 7
        // + 7 - 7 - 7 - 7 gives 0, not -7. Every decrease still counts as an incorrect answer,
        // even at 0.
        params.increaseScores(); params.increaseScores()
        assertEquals(14, params.score)
        params.decreaseScores()
        assertEquals(7, params.score)
        params.decreaseScores(); params.decreaseScores()
        assertEquals(0, params.score)
        assertEquals(2, params.correctCellsCount)
        assertEquals(3, params.incorrectCellsCount)
        // copy() starts with incorrectCellsCount back at 0.
        assertEquals(0, params.copy().incorrectCellsCount)
    }

    @Test
    fun interstitialIsShownOnTheFirstCallIfAskedAndThenEveryCountthCall() {
        val activity = launchMain()
        val providers = listOf<Pair<String, () -> Ads>>(
            "YandexMobileAds" to { YandexAds(activity) }, "GoogleMobileAds" to { AdmobAds(activity) }
        )
        for ((tag, create) in providers) {
            for (withFirst in listOf(true, false)) {
                // A fresh instance for each case, because the counter lives in the instance and
                // never resets.
                val ads = create().apply { initInterstitial() }
                val shown = { ShadowLog.getLogsForTag(tag).count { it.msg.startsWith("Interstitial") } }
                // A show is detected as a new log line starting with "Interstitial" under the
                // provider's tag. With count 3, calls 1 to 9 must show on 1, 3, 6 and 9 with
                // withFirst, and on 3, 6 and 9 without it.
                val shownOn = (1..9).filter {
                    val before = shown()
                    ads.showInterstitialWithCounter(3, withFirst)
                    shown() > before
                }
                assertEquals("$tag, withFirst $withFirst", if (withFirst) listOf(1, 3, 6, 9) else listOf(3, 6, 9), shownOn)
            }
        }
    }
}
