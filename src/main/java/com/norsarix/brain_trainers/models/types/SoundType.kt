/*
 * Maps each game sound event to its raw audio resource id.
 */
package com.norsarix.brain_trainers.models.types

import com.norsarix.brain_trainers.R

enum class SoundType(val sound: Int) {
    START(R.raw.start),
    END(R.raw.end),
    OK(R.raw.ok),
    ERROR(R.raw.error)
}
