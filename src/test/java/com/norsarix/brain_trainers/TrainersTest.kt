/*
 * Robolectric tests that start each trainer screen with an intent carrying a TrainerType's default
 * GameParams at a chosen difficulty coefficient, tap its views and check the score, the level and
 * the next round. Game state is read by reflection from private fields: params on
 * BaseTrainerActivity and, for arithmetic, arithmeticParams. Each test taps first and then
 * advances the main looper clock with after() before checking the next level, because the move to
 * the next round runs only once that delay has passed. In every scoring test, each right tap adds
 * exactly the coefficient to the score.
 */
package com.norsarix.brain_trainers

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norsarix.brain_trainers.models.ArithmeticParams
import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.ui.screens.arithmetic.ArithmeticActivity
import com.norsarix.brain_trainers.ui.screens.base.BaseTrainerActivity
import com.norsarix.brain_trainers.ui.screens.double_.DoubleActivity
import com.norsarix.brain_trainers.ui.screens.double_.DoubleAdapter
import com.norsarix.brain_trainers.ui.screens.extra_number.ExtraNumberActivity
import com.norsarix.brain_trainers.ui.screens.extra_number.ExtraNumberAdapter
import com.norsarix.brain_trainers.ui.screens.matrix.MatrixActivity
import com.norsarix.brain_trainers.ui.screens.matrix.MatrixAdapter
import com.norsarix.brain_trainers.ui.screens.schulte.SchulteActivity
import com.norsarix.brain_trainers.ui.screens.schulte.SchulteAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TrainersTest {

    /**
     * Read on each access, so it always names the application Robolectric made for the current
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Uses the same extra key that returnedParams reads back, so the coefficient set here is what
     * the trainer sees.
     */
    private fun intent(type: Class<*>, trainer: TrainerType, coefficient: Int) = Intent(app, type)
        .putExtra("param_game_params", trainer.gameParams.copy(difficultyCoefficient = coefficient))

    private fun <T : Activity> startTrainer(type: Class<T>, trainer: TrainerType, coefficient: Int) =
        start(type, intent(type, trainer, coefficient))

    /**
     * Moves the paused main looper clock forward and runs whatever was posted for that span, such
     * as the switch to the next level or timer ticks.
     */
    private fun after(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * getDeclaredField does not search superclasses, so the lookup must name BaseTrainerActivity,
     * where params is declared, not the trainer subclass.
     */
    private val Activity.game get() = field<GameParams>(BaseTrainerActivity::class.java, "params")

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    /**
     * Resolves a colour resource to the ARGB int that ColorDrawable.color is compared with.
     */
    private fun color(id: Int) = ContextCompat.getColor(app, id)

    @Test
    fun matrixShowsTheCellsToRememberThenScoresTapsAndMovesToTheNextLevel() {
        val matrix = startTrainer(MatrixActivity::class.java, TrainerType.MATRIX, 11)
        val list = matrix.list(R.id.rv_matrix)
        // Coefficient 11 gives a 5 by 5 grid (25 cells) with 3 cells to remember.
        assertEquals(5, (list.layoutManager as GridLayoutManager).spanCount)
        val cells = (list.adapter as MatrixAdapter).data
        assertEquals(25, cells.size)
        val keys = cells.indices.filter { cells[it].key }
        assertEquals(3, keys.size)
        // itemAt lays the list out at 1080 px wide when the holder is not bound yet, so the cell
        // view exists before its background is read.
        assertEquals(color(R.color.dark_blue), (list.itemAt(keys[0]).background as ColorDrawable).color)
        // Tapping during the remember phase scores nothing.
        list.itemAt(keys[0]).performClick()
        assertEquals(0, matrix.game.score)

        // Pressing the remember button hides it and grays out the key cells, so the player must
        // tap them from memory.
        matrix.findViewById<View>(R.id.btn_remember).performClick()
        idle()
        assertEquals(View.GONE, matrix.findViewById<View>(R.id.btn_remember).visibility)
        assertEquals(color(R.color.light_gray), (matrix.list(R.id.rv_matrix).itemAt(keys[0]).background as ColorDrawable).color)
        keys.forEach { matrix.list(R.id.rv_matrix).itemAt(it).performClick() }
        // 3 key cells at 11 points each give 33.
        assertEquals("${app.getString(R.string.label_scores)}: 33", matrix.text(R.id.txt_scores))

        // After 50 ms the round ends: level 2 of 6 brings back the remember button and adds one
        // key cell, 4 instead of 3.
        after(50)
        assertEquals(2, matrix.game.level)
        assertEquals("${app.getString(R.string.label_level)}: 2 / 6", matrix.text(R.id.txt_level))
        assertEquals(View.VISIBLE, matrix.findViewById<View>(R.id.btn_remember).visibility)
        assertEquals(4, (matrix.list(R.id.rv_matrix).adapter as MatrixAdapter).data.count { it.key })
    }

    @Test
    fun schulteTableIsClearedInOrderFromTheStartNumberAndGrows() {
        val schulte = startTrainer(SchulteActivity::class.java, TrainerType.SCHULTE_TABLE, 30)
        val list = schulte.list(R.id.rv_matrix)
        val cells = (list.adapter as SchulteAdapter).getData()
        // At coefficient 30 the 3 by 3 table holds 11..19 in some order, and play starts from 11.
        assertEquals((11..19).toList(), cells.map { it.key }.sorted())
        assertEquals("${app.getString(R.string.label_find)} 11", schulte.text(R.id.txt_find_number))

        // Tapping 12 while 11 is wanted counts as a mistake.
        list.itemAt(cells.indexOfFirst { it.key == 12 }).performClick()
        assertEquals(1, schulte.game.incorrectCellsCount)
        (11..19).forEach { number -> list.itemAt(cells.indexOfFirst { it.key == number }).performClick() }
        // 9 cells at 30 points give 270. The wrong tap took nothing off, and the 12 tapped again
        // in its turn counts.
        assertEquals(9 * 30, schulte.game.score)

        after(50)
        // After this first table the level is still 1 and the table is still 3 wide.
        assertEquals(1, schulte.game.level)
        assertEquals(3, schulte.game.matrixSize)
        val next = (schulte.list(R.id.rv_matrix).adapter as SchulteAdapter).getData()
        // Taps the new table's cells in ascending order, finding each cell's position in the new
        // data.
        next.sortedBy { it.key }.forEach { cell -> schulte.list(R.id.rv_matrix).itemAt(next.indexOf(cell)).performClick() }
        after(50)
        assertEquals(2, schulte.game.level)
        // Clearing the second table reaches level 2, with a 4 by 4 table of 16 cells that again
        // starts from 11.
        assertEquals(16, (schulte.list(R.id.rv_matrix).adapter as SchulteAdapter).getData().size)
        assertEquals("${app.getString(R.string.label_find)} 11", schulte.text(R.id.txt_find_number))
    }

    @Test
    fun arithmeticOffersFourAnswersAndScoresTheRightOne() {
        val arithmetic = startTrainer(ArithmeticActivity::class.java, TrainerType.ARITHMETIC, 72)
        val example = arithmetic.field<ArithmeticParams>(ArithmeticActivity::class.java, "arithmeticParams")
        assertEquals(example.example, arithmetic.text(R.id.txt_example))
        // The example text holds four whole numbers among its space-separated tokens.
        assertEquals(4, example.example.split(" ").count { it.toIntOrNull() != null })
        val buttons = listOf(R.id.btn_variant1, R.id.btn_variant2, R.id.btn_variant3, R.id.btn_variant4)
            .map { arithmetic.findViewById<Button>(it) }
        val values = buttons.map { it.text.toString().toInt() }
        // All four answer buttons show different values, so exactly one of them matches the
        // result.
        assertEquals(4, values.toSet().size)

        val right = buttons[values.indexOf(example.result)]
        right.performClick()
        // A second tap before the next example appears is not scored again.
        right.performClick()
        // One correct answer at coefficient 72 scores 72.
        assertEquals(72, arithmetic.game.score)
        assertEquals(color(R.color.green), (right.background as ColorDrawable).color)
        // The green mark lasts under 200 ms before the button turns dark_blue again.
        after(200)
        assertEquals(color(R.color.dark_blue), (right.background as ColorDrawable).color)

        // Re-read because a new example replaced the field after the delay. Its variants are in
        // button order, so the index picks the matching button.
        val next = arithmetic.field<ArithmeticParams>(ArithmeticActivity::class.java, "arithmeticParams")
        buttons[next.variants.indexOfFirst { it != next.result }].performClick()
        // A wrong answer here took the score from 72 to 0 and counted one mistake.
        assertEquals(0, arithmetic.game.score)
        assertEquals(1, arithmetic.game.incorrectCellsCount)
    }

    @Test
    fun extraNumberIsFoundAndTheNextRoundHasMoreNumbers() {
        val extra = startTrainer(ExtraNumberActivity::class.java, TrainerType.EXTRA_NUMBER, 12)
        val list = extra.list(R.id.rv_numbers)
        val numbers = (list.adapter as ExtraNumberAdapter).getData()
        assertEquals(12, numbers.size)
        assertTrue(numbers.all { it in 100..999 })
        // single throws unless exactly one number occurs once, so this line also checks that the
        // round has one odd number out.
        val odd = numbers.single { n -> numbers.count { it == n } == 1 }

        // The click listener sits on the inner btn_number, not on the item view.
        list.itemAt(numbers.indexOf(odd)).findViewById<View>(R.id.btn_number).performClick()
        assertEquals(12, extra.game.score)
        after(50)
        assertEquals(2, extra.game.level)
        // Level 2 grows the round from 12 to 15 numbers.
        assertEquals(15, (extra.list(R.id.rv_numbers).adapter as ExtraNumberAdapter).getData().size)
    }

    @Test
    fun doubleIconIsTheOneBothGridsShareInOneOrManyColours() {
        val double = startTrainer(DoubleActivity::class.java, TrainerType.DOUBLE, 154)
        val icons1 = (double.list(R.id.rv_images1).adapter as DoubleAdapter).getData()
        val icons2 = (double.list(R.id.rv_images2).adapter as DoubleAdapter).getData()
        // Icon 0 marks an empty slot and is left out. Exactly one real icon must appear in both
        // grids.
        val shared = icons1.map { it.icon }.filter { it != 0 }.intersect(icons2.map { it.icon }.toSet())
        assertEquals(1, shared.size)
        // At coefficient 154 every real icon is coloured.
        assertTrue(icons1.filter { it.icon != 0 }.all { it.color != 0 })

        double.list(R.id.rv_images1).itemAt(icons1.indexOfFirst { it.icon == shared.single() }).performClick()
        assertEquals(154, double.game.score)
        after(50)
        assertEquals(2, double.game.level)
        // At level 2 the second grid has 6 real icons.
        assertEquals(6, (double.list(R.id.rv_images2).adapter as DoubleAdapter).getData().count { it.icon != 0 })

        val oneColour = startTrainer(DoubleActivity::class.java, TrainerType.DOUBLE, 110)
        // At coefficient 110 no icon gets a colour, so the game is played in one colour.
        assertTrue((oneColour.list(R.id.rv_images1).adapter as DoubleAdapter).getData().all { it.color == 0 })
    }

    @Test
    fun headerShowsTheGameAndTheTimerEndsIt() {
        // Built without start(), so nothing is idled yet and the header shows its values before
        // any tick.
        val controller = Robolectric.buildActivity(ExtraNumberActivity::class.java, intent(ExtraNumberActivity::class.java, TrainerType.EXTRA_NUMBER, 8)).setup()
        val trainer = controller.get()
        assertEquals("${app.getString(R.string.label_scores)}: 0", trainer.text(R.id.txt_scores))
        assertEquals("${app.getString(R.string.label_level)}: 1 / 6", trainer.text(R.id.txt_level))

        after(10_000)
        // Shown time truncates: just under 50 s left shows 49.
        assertEquals("${app.getString(R.string.label_time)}: 49", trainer.text(R.id.txt_time))
        // The progress bar reads 83 after 10 s.
        assertEquals(83, trainer.findViewById<ProgressBar>(R.id.progress_bar).progress)

        // Another 51 s, 61 s in all, runs past the time limit. The trainer finishes itself with
        // RESULT_OK and returns 0 time left.
        after(51_000)
        assertTrue(trainer.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(trainer).resultCode)
        assertEquals(0, trainer.returnedParams().time)

        val left = Robolectric.buildActivity(MatrixActivity::class.java, intent(MatrixActivity::class.java, TrainerType.MATRIX, 7)).setup()
        // Pausing a running trainer also finishes it with RESULT_OK, just as running out of time
        // does.
        left.pause()
        assertTrue(left.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(left.get()).resultCode)
    }
}
