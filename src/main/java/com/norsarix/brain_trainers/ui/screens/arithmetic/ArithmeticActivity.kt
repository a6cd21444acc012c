/*
 * Runs a multiple-choice arithmetic drill: it reads GameParams from the launching intent, gets an
 * example with answer variants from the arithmetic repository, and puts the variants on four
 * buttons. A tap scores the choice, colours that button green or red, plays a sound, recalculates
 * the level and refreshes scores and level. After 200 ms the colours are reset and the next
 * example is generated. The isAnswered flag ignores extra taps during that pause. initData must
 * run before initViews, because initViews fills the button list that initData builds.
 */
package com.norsarix.brain_trainers.ui.screens.arithmetic

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.widget.Button
import android.widget.TextView
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.ArithmeticParams
import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.models.types.SoundType
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.ui.screens.base.BaseActivity
import com.norsarix.brain_trainers.ui.screens.base.BaseTrainerActivity
import com.norsarix.brain_trainers.ui.screens.results.ResultsActivity
import com.norsarix.brain_trainers.utils.Logger

class ArithmeticActivity : BaseTrainerActivity() {

	companion object {
		/**
		 * Passes the params under the same extra key that initData reads.
		 */
		fun launchForResult(context: BaseActivity, params: GameParams) {
			context.startActivityForResult(
				Intent(context, ArithmeticActivity::class.java)
					.putExtra("param_game_params", params),
				ResultsActivity.REQUEST_CODE
			)
		}
	}

	private val btnVariant1 by lazy { findViewById<Button>(R.id.btn_variant1) }
	private val btnVariant2 by lazy { findViewById<Button>(R.id.btn_variant2) }
	private val btnVariant3 by lazy { findViewById<Button>(R.id.btn_variant3) }
	private val btnVariant4 by lazy { findViewById<Button>(R.id.btn_variant4) }
	private val txtExample by lazy { findViewById<TextView>(R.id.txt_example) }

	/**
	 * Empty placeholder until initViews replaces it with a generated example.
	 */
	private var arithmeticParams = ArithmeticParams("", emptyList(), 0)
	private var buttons = listOf<Button>()
	// Set by the first answer to an example, cleared when the next example is shown.
	private var isAnswered = false


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_arithmetic)
		initToolbar(true)
		initData()
		initViews()
		updateGameParams()
		initTimer()
		initSounds()
		Logger.logEvent(TrainerType.ARITHMETIC.name)
	}


	private fun initData() {
		// Keeps the params already held when the extra is missing or is not a GameParams.
		params = intent.getSerializableExtra("param_game_params") as? GameParams ?: params

		buttons = arrayOf(btnVariant1, btnVariant2, btnVariant3, btnVariant4).toList()
		// Each button's index matches its position in the variants list, so a tap on the third
		// button checks variants[2].
		buttons.forEachIndexed { i, button -> button.setOnClickListener { nextExample(i) } }
	}

	private fun initViews() {
		arithmeticParams = injection.arithmeticRepository.generateParams(params)
		val countNumbers = injection.arithmeticRepository.getCountNumbers(params.difficultyCoefficient)
		txtExample.text = arithmeticParams.example
		// The font size follows the count of numbers: 3 and 4 have their own sizes, and any other
		// count, such as 2 or 6, uses the 5-digit size.
		txtExample.setTextSize(
			TypedValue.COMPLEX_UNIT_PX,
			resources.getDimension(
				when (countNumbers) {
					3 -> R.dimen.text_size_3digits
					4 -> R.dimen.text_size_4digits
					else -> R.dimen.text_size_5digits
				}
			)
		)
		// Buttons past the end of the variants list are left blank, so three variants leave the
		// fourth button empty.
		buttons.forEachIndexed { i, button -> button.text = arithmeticParams.variants.getOrNull(i)?.toString() ?: "" }
	}

	private fun nextExample(selectedIndex: Int) {
		if (isAnswered) return
		isAnswered = true
		// A tap on a blank button gives null here.
		val selectedValue = arithmeticParams.variants.getOrNull(selectedIndex)
		if (arithmeticParams.result == selectedValue) {
			params.increaseScores()
			buttons[selectedIndex].setBackgroundColor(resources.getColor(R.color.green))
			playSound(SoundType.OK)
		} else {
			params.decreaseScores()
			buttons[selectedIndex].setBackgroundColor(resources.getColor(R.color.red))
			playSound(SoundType.ERROR)
		}

		injection.arithmeticRepository.calculateLevel(params)
		updateScores()
		updateLevel()

		// The 200 ms delay keeps the green or red feedback on screen before the next example
		// replaces it.
		Handler().postDelayed({
			buttons.forEach { it.setBackgroundColor(resources.getColor(R.color.dark_blue)) }
			isAnswered = false
			initViews()
		}, 200)
	}
}
