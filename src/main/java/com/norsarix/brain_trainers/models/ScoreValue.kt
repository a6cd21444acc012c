/*
 * One recorded score and its timestamp; equality compares both values.
 */
package com.norsarix.brain_trainers.models

data class ScoreValue(
    val score: Int,
    val timestamp: Long
)
