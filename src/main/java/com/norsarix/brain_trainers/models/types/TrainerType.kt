/*
 * Pairs each trainer with the string and drawable resources that the main list and results screen
 * show, its skills, its difficulty choices and the GameParams a game starts from. Each
 * DifficultyParam couples a label with a coefficient. The tests show the chosen coefficient
 * travelling in GameParams.difficultyCoefficient, where it is the number of points a right answer
 * adds or removes and, for several trainers, also shapes what a round generates.
 */
package com.norsarix.brain_trainers.models.types

import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.DifficultyParam
import com.norsarix.brain_trainers.models.DifficultyParams
import com.norsarix.brain_trainers.models.GameParams

/**
 * The trainers in the order the main screen lists them. The coefficients are the ones the
 * repositories read, and gameParams starts with the first difficulty's.
 */
enum class TrainerType(
    val title: Int,
    val icon: Int,
    val skills: List<Int>,
    val difficulty: DifficultyParams,
    val gameParams: GameParams
) {
    /**
     * Coefficients 7, 11 and 14 give 4, 5 and 6 cells a side in MatrixRepository.getMatrixSize,
     * and 0 also gives 4.
     */
    MATRIX(
        R.string.title_matrix,
        R.drawable.matrix,
        listOf(R.string.label_short_term_memory, R.string.label_spatial_memory, R.string.label_concentrates_attention),
        DifficultyParams(
            R.string.label_field_size,
            listOf(DifficultyParam(R.string.label_4x4, 7), DifficultyParam(R.string.label_5x5, 11), DifficultyParam(R.string.label_6x6, 14))
        ),
        GameParams(difficultyCoefficient = 7)
    ),
    /**
     * The coefficient picks the first number: 20, 30 and 40 start the table at 1, 11 and 101, and
     * 0 starts it at 1.
     */
    SCHULTE_TABLE(
        R.string.title_schulte_table,
        R.drawable.schulte,
        listOf(R.string.label_expanding_viewing_angle, R.string.label_increases_attention, R.string.label_speed_of_thinking),
        DifficultyParams(
            R.string.label_reference_point,
            listOf(DifficultyParam(R.string.label_since1, 20), DifficultyParam(R.string.label_since11, 30), DifficultyParam(R.string.label_since101, 40))
        ),
        // SchulteRepository keeps the table size in 3..maxLevel + 2
        GameParams(matrixSize = 3, difficultyCoefficient = 20)
    ),
    /**
     * Coefficients 48, 72 and 96 give examples with 3, 4 and 5 numbers.
     */
    ARITHMETIC(
        R.string.title_arithmetic,
        R.drawable.arithmetic,
        listOf(R.string.label_increases_thinking_speed, R.string.label_logical_thinking, R.string.label_analytical_thinking),
        DifficultyParams(
            R.string.label_numbers_count,
            listOf(DifficultyParam(R.string.label_3numbers, 48), DifficultyParam(R.string.label_4numbers, 72), DifficultyParam(R.string.label_5numbers, 96))
        ),
        GameParams(difficultyCoefficient = 48)
    ),
    /**
     * The digit count equals the coefficient divided by four: 8 gives 2 digits and 20 gives 5. A
     * coefficient of 0 still gives 2.
     */
    EXTRA_NUMBER(
        R.string.title_extra_number,
        R.drawable.numbers,
        listOf(R.string.label_expands_angle_of_perception, R.string.label_accelerates_reaction, R.string.label_concentrates_attention),
        DifficultyParams(
            R.string.label_digits_count,
            listOf(
                DifficultyParam(R.string.label_2digits, 8), DifficultyParam(R.string.label_3digits, 12),
                DifficultyParam(R.string.label_4digits, 16), DifficultyParam(R.string.label_5digits, 20)
            )
        ),
        GameParams(difficultyCoefficient = 8)
    ),
    /**
     * Two colour choices, whose coefficients 110 and 154 are also the points per right answer.
     */
    DOUBLE(
        R.string.title_double,
        R.drawable.db,
        listOf(R.string.label_increases_attention, R.string.label_accelerates_reaction, R.string.label_analytical_thinking),
        DifficultyParams(
            R.string.label_colors,
            listOf(DifficultyParam(R.string.label_one_color, 110), DifficultyParam(R.string.label_many_colors, 154))
        ),
        // DoubleRepository sizes its lists for levels 1 to 5
        GameParams(maxLevel = 5, difficultyCoefficient = 110)
    )
}
