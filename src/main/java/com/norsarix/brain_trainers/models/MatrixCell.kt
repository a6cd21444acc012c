/*
 * Mutable cell holding two boolean flags, key and value, both reassignable.
 */
package com.norsarix.brain_trainers.models

class MatrixCell(
    var key: Boolean,
    var value: Boolean
)
