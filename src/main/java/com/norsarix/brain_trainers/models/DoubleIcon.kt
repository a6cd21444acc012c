/*
 * Mutable pair of integers, icon and color, both reassignable after construction.
 */
package com.norsarix.brain_trainers.models

class DoubleIcon(
    var icon: Int,
    var color: Int
)
