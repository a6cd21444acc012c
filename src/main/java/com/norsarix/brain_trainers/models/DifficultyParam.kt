/*
 * Immutable pair of an integer title and an integer coefficient.
 */
package com.norsarix.brain_trainers.models

class DifficultyParam(
    val title: Int,
    val coefficient: Int
)
