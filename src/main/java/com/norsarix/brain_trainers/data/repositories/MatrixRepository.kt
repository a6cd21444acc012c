/*
 * Generates a square board with some cells marked and adapts the level from an error total.
 * getMatrixSize maps a difficulty coefficient to a side length, which the caller stores in
 * params.matrixSize before generateCells runs. generateCells and calculateLevel both use
 * getCellsToSelect, so a level change also changes how many cells are marked next round.
 */
package com.norsarix.brain_trainers.data.repositories

import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.models.MatrixCell
import kotlin.random.Random

class MatrixRepository {
    fun calculateLevel(params: GameParams) {
        if (params.incorrectCellsCount == params.lastIncorrectCellsCount) {
            // Все ошибки совпадают - level+1
            params.level++
        } else if (params.incorrectCellsCount > params.lastIncorrectCellsCount + getCellsToSelect(params)) {
            // Больше ошибок, чем найдено - level-1
            params.level--
        }

        if (params.level < 1) {
            params.level = 1
        } else if (params.level > params.maxLevel) {
            params.level = params.maxLevel
        }

        params.lastIncorrectCellsCount = params.incorrectCellsCount
    }

    fun getMatrixSize(difficultyCoefficient: Int): Int {
        return when (difficultyCoefficient) {
            7 -> 4
            11 -> 5
            14 -> 6
            else -> 4
        }
    }

    fun generateCells(params: GameParams): List<MatrixCell> {
        val selectedIndexes = mutableListOf<Int>()
        // A side of 4 gives 16 cells.
        val cellsCount = params.matrixSize * params.matrixSize

        val cells = MutableList(cellsCount) {
            MatrixCell(false, false)
        }

        // Draws random indexes and skips repeats until enough distinct ones are found, so level +
        // 2 must not exceed cellsCount.
        while (selectedIndexes.size < getCellsToSelect(params)) {
            val index = Random.nextInt(0, cells.size)
            if (!selectedIndexes.contains(index)) {
                selectedIndexes.add(index)
            }
        }

        selectedIndexes.forEach {
            cells[it] = MatrixCell(true, false)
        }

        return cells
    }

    /**
     * Level 1 marks 3 cells.
     */
    private fun getCellsToSelect(params: GameParams): Int = params.level + 2
}
