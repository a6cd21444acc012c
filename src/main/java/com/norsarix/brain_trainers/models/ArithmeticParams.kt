/*
 * Immutable holder pairing an example string with integer answer variants and a result.
 */
package com.norsarix.brain_trainers.models

class ArithmeticParams (
    val example: String,
    val variants: List<Int>,
    val result: Int
)
