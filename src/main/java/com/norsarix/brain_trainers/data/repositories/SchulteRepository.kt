/*
 * Builds a shuffled grid of consecutive numbers and grows or shrinks it with the level.
 * calculateLevel moves level and matrixSize together, clamping the level to 1..maxLevel and the
 * side to 3..maxLevel + 2. generateCells fills matrixSize squared cells, starting from a value
 * chosen by difficultyCoefficient. getStartFindNumber returns that same start value, so the caller
 * knows the first number to find.
 */
package com.norsarix.brain_trainers.data.repositories

import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.models.SchulteCell

class SchulteRepository {

    fun calculateLevel(params: GameParams) {
        if (params.incorrectCellsCount == params.lastIncorrectCellsCount) {
            // Все ошибки совпадают - level+1
            params.level++
            params.matrixSize++
        } else if (params.incorrectCellsCount > params.lastIncorrectCellsCount + params.matrixSize) {
            // Больше ошибок, чем найдено - level-1
            params.level--
            params.matrixSize--
        }

        if (params.level < 1) {
            params.level = 1
        } else if (params.level > params.maxLevel) {
            params.level = params.maxLevel
        }

        // If matrixSize equalled level + 2 before the call, these bounds keep it that way at both
        // ends.
        if (params.matrixSize < 3) {
            params.matrixSize = 3
        } else if (params.matrixSize > params.maxLevel + 2) {
            params.matrixSize = params.maxLevel + 2
        }

        params.lastIncorrectCellsCount = params.incorrectCellsCount
    }

    fun generateCells(params: GameParams): List<SchulteCell> {
        val startNumber = when (params.difficultyCoefficient) {
            20 -> 1
            // For example, coefficient 30 with side 3 gives the numbers 11 to 19.
            30 -> 11
            40 -> 101
            else -> 1
        }


        val cellsCount = params.matrixSize * params.matrixSize

        return MutableList(cellsCount) { index: Int ->
            SchulteCell(startNumber + index, 0)
        }.shuffled()
    }

    fun getStartFindNumber(params: GameParams) : Int {
        // Must match the mapping in generateCells, so the first target is the smallest number on
        // the board.
        val startNumber = when (params.difficultyCoefficient) {
            20 -> 1
            30 -> 11
            40 -> 101
            else -> 1
        }

        return startNumber
    }
}
