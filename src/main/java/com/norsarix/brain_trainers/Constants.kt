package com.norsarix.brain_trainers

/**
 * App-wide compile-time constants; EXIT_DELAY of 2000L is two seconds.
 */
object Constants {
    /**
     * Exit delay in milliseconds
     */
    const val EXIT_DELAY = 2000L
}
