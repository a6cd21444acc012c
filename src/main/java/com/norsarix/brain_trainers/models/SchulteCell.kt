/*
 * A mutable pair of integers for one Schulte table cell; key holds the cell's number.
 */
package com.norsarix.brain_trainers.models

class SchulteCell(
    var key: Int,
    var value: Int
)
