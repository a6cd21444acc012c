/*
 * Read-only grouping of DifficultyParam entries under one integer title.
 */
package com.norsarix.brain_trainers.models

class DifficultyParams(
    val title: Int,
    val difficulties: List<DifficultyParam>
)
