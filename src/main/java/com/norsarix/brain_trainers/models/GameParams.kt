/*
 * Serializable game state where each answer moves score by difficultyCoefficient and bumps a cell
 * counter; data-class equality and copy ignore the counters.
 */
package com.norsarix.brain_trainers.models

import java.io.Serializable

data class GameParams (
    var matrixSize: Int = 4,
    var progress: Int = 0,
    var score: Int = 0,
    var level: Int = 1,
    var maxLevel: Int = 6,
    var time: Int = 60,
    var maxTime: Int = 60,
    var difficultyCoefficient: Int = 7
):Serializable {

    var correctCellsCount: Int
    var incorrectCellsCount: Int
    var lastIncorrectCellsCount: Int

    init {
        correctCellsCount = 0
        incorrectCellsCount = 0
        lastIncorrectCellsCount = 0
    }

    fun increaseScores()
    {
        score += difficultyCoefficient
        correctCellsCount++
    }

    fun decreaseScores() {
        // A penalty larger than score is skipped: score 5 with coefficient 7 stays 5.
        if (score >= difficultyCoefficient) {
            score -= difficultyCoefficient
        }
        incorrectCellsCount++
    }

}
