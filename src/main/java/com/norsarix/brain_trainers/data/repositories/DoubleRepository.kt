/*
 * Builds two icon lists of ten slots that share exactly one real icon, and moves the level by the
 * change in mistakes. generateIcons2List takes the output of generateIcons1List, draws only icons
 * absent from it, plants one of its icons and stores both positions in correctNumber1 and
 * correctNumber2. Empty slots are DoubleIcon(0, 0); colour 0 means uncoloured.
 */
package com.norsarix.brain_trainers.data.repositories

import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.DoubleIcon
import com.norsarix.brain_trainers.models.GameParams
import kotlin.random.Random

class DoubleRepository {

    /**
     * Index of the shared icon in the first list.
     */
    var correctNumber1 = 0
    /**
     * Index of the shared icon in the second list after shuffling.
     */
    var correctNumber2 = 0

    fun generateIcons1List(params: GameParams): MutableList<DoubleIcon> {
        // Two icons per level with a minimum of four, so levels 1 and 2 both show four.
        var iconsCount = params.level * 2
        if (iconsCount < 4) iconsCount = 4
        // Coefficient 154 turns on colour. Icons take colours by index from a shuffled palette, so
        // colours within a list do not repeat.
        val withColors = params.difficultyCoefficient == 154
        val colors = getColors().shuffled()
        val icons = getIcons().shuffled().take(iconsCount)
        val randomIcons = icons.mapIndexed {index, dr ->
            DoubleIcon(dr, if (withColors) colors[index] else 0)
        }.toMutableList()

        while (randomIcons.size < 10) {
            randomIcons.add(DoubleIcon(0, 0))
        }
        return randomIcons
    }

    fun generateIcons2List(params: GameParams, icons1List: MutableList<DoubleIcon>): MutableList<DoubleIcon> {
        val iconsCount = when (params.level) {
            2 -> 6
            3 -> 8
            4, 5 -> 10
            else -> 4
        }
        val withColors = params.difficultyCoefficient == 154
        val colors = getColors().shuffled()
        val icons1 = icons1List.map { it.icon }
        val icons = getIcons().filter { !icons1.contains(it) }
        val randomIcons = icons.shuffled().take(iconsCount)
        val randomIconsWithColors = randomIcons.mapIndexed {index, dr ->
            DoubleIcon(dr, if (withColors) colors[index] else 0)
        }.toMutableList()
        // Padding follows the real icons in the first list, so this index always lands on a real
        // icon.
        correctNumber1 = Random.nextInt(0, icons1.filter { it != 0 }.size)
        val correctIcon = icons1List[correctNumber1].icon
        // The shared icon's colour is drawn separately, so it may differ from its twin in the
        // first list.
        randomIconsWithColors[0] = DoubleIcon(correctIcon, if (withColors) colors.random() else 0)
        randomIconsWithColors.shuffle()
        correctNumber2 = randomIconsWithColors.indexOfFirst { it.icon == correctIcon }

        while (randomIconsWithColors.size < 10) {
            randomIconsWithColors.add(DoubleIcon(0, 0))
        }
        return randomIconsWithColors
    }

    fun calculateLevel(params: GameParams) {
        // An unchanged mistake count raises the level and a higher count lowers it. For example, a
        // previous count of 2 and a current count of 2 gives level + 1.
        if (params.incorrectCellsCount == params.lastIncorrectCellsCount) params.level++
        else if (params.incorrectCellsCount > params.lastIncorrectCellsCount) params.level--
        if (params.level < 1) params.level = 1
        else if (params.level > params.maxLevel) params.level = params.maxLevel
        params.lastIncorrectCellsCount = params.incorrectCellsCount
    }

    /**
     * 21 distinct drawable ids, so neither list repeats an icon.
     */
    private fun getIcons(): List<Int> {
        return listOf(
            R.drawable.change_history_white_24dp,
            R.drawable.bug_report_white_24dp,
            R.drawable.cloud_queue_white_24dp,
            R.drawable.extension_white_24dp,
            R.drawable.home_white_24dp,
            R.drawable.hourglass_empty_white_24dp,
            R.drawable.local_airport_white_24dp,
            R.drawable.rocket_launch_white_24dp,
            R.drawable.schedule_white_24dp,
            R.drawable.thumb_up_off_alt_white_24dp,
            R.drawable.lightbulb_white_24dp,
            R.drawable.nightlight_round_white_24dp,
            R.drawable.star_rate_white_24dp,
            R.drawable.assistant_photo_white_24dp,
            R.drawable.emoji_events_white_24dp,
            R.drawable.notifications_white_24dp,
            R.drawable.opacity_white_24dp,
            R.drawable.satellite_alt_white_24dp,
            R.drawable.science_white_24dp,
            R.drawable.sentiment_satisfied_white_24dp,
            R.drawable.wb_sunny_white_24dp,
        )
    }

    /**
     * Colour resource ids, not colour values.
     */
    private fun getColors(): List<Int> {
        return listOf(
            R.color.black,
            R.color.green,
            R.color.red,
            R.color.dark_blue,
            R.color.purple_200,
            R.color.purple_700,
            R.color.purple_500,
            R.color.teal_700,
            R.color.teal_200,
            R.color.orange,
            R.color.brown,
        )
    }

}
