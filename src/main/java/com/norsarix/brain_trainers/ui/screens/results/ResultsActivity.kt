/*
 * Shows a trainer's description, score history and difficulty picker, launches the matching game
 * screen, and displays and stores the outcome when that screen returns. The trainer type arrives
 * as an Intent extra in launch, is read once in initData, and drives every label, the skills list
 * and which game activity startGame opens. The chosen difficulty is written into the activity's
 * own GameParams, which is what the game screen receives. onActivityResult turns the returned
 * GameParams into a score, an accuracy percentage and colored correct and incorrect counts, then
 * appends the score to the stored history and redraws the chart.
 */
package com.norsarix.brain_trainers.ui.screens.results

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.extensions.setHtmlText
import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.models.ScoreValue
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.ui.dialogs.SelectDialogFragment
import com.norsarix.brain_trainers.ui.screens.arithmetic.ArithmeticActivity
import com.norsarix.brain_trainers.ui.screens.base.BaseActivity
import com.norsarix.brain_trainers.ui.screens.double_.DoubleActivity
import com.norsarix.brain_trainers.ui.screens.extra_number.ExtraNumberActivity
import com.norsarix.brain_trainers.ui.screens.matrix.MatrixActivity
import com.norsarix.brain_trainers.ui.screens.schulte.SchulteActivity
import com.norsarix.brain_trainers.ui.views.ScoresChartView
import java.util.Date
import java.util.Locale

class ResultsActivity : BaseActivity() {

    companion object {
        private const val PARAM_TYPE = "param_type"
        const val REQUEST_CODE = 1394
        const val PARAM_GAME_PARAMS = "param_game_params"

        /**
         * Passes the trainer type as a serializable extra under PARAM_TYPE, the key initData reads
         * back.
         */
        fun launch(context: Context, type: TrainerType) {
            context.startActivity(Intent(context, ResultsActivity::class.java)
                    .putExtra(PARAM_TYPE, type))
        }
    }

    //Views
    private val rvSkills by lazy { findViewById<RecyclerView>(R.id.rv_skills) }
    private val layoutResult by lazy { findViewById<View>(R.id.layout_result) }
    private val layoutDifficulty by lazy { findViewById<View>(R.id.layout_difficulty) }
    private val txtDifficultyKey by lazy { findViewById<TextView>(R.id.txt_difficulty_key) }
    private val txtDifficultyValue by lazy { findViewById<TextView>(R.id.txt_difficulty_value) }
    private val txtScores by lazy { findViewById<TextView>(R.id.txt_scores) }
    private val txtCorrect by lazy { findViewById<TextView>(R.id.txt_correct) }
    private val txtIncorrect by lazy { findViewById<TextView>(R.id.txt_incorrect) }
    private val txtProgress by lazy { findViewById<TextView>(R.id.txt_progress) }
    private val scoresChart by lazy { findViewById<ScoresChartView>(R.id.scores_chart) }
    private val btnStart by lazy { findViewById<Button>(R.id.btn_start) }

    //Data
    private var type: TrainerType = TrainerType.MATRIX
    private var selectedDifficulty: Int = 0
    private var params: GameParams = GameParams()

    /**
     * initData must run before initViews, since every view setup reads the type and params set
     * there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_results)
        initToolbar(true)
        initData()
        initViews()
        ads?.initNative()
        ads?.initInterstitial()
        ads?.loadInterstitial()
    }

    //Init
    private fun initData() {
        // Falls back to the current value, MATRIX, when the extra is missing or is not a
        // TrainerType.
        type = intent.getSerializableExtra(PARAM_TYPE) as? TrainerType ?: type
        // Works on a copy() rather than type.gameParams itself, so the difficulty dialog writes
        // its coefficient into this activity's instance.
        params = type.gameParams.copy()
    }

    private fun initViews() {
        title = getString(type.title)
        scoresChart.show(injection.storageRepository.getScores(type))
        rvSkills.adapter = SkillsAdapter(type.skills.map { getString(it) })
        txtDifficultyKey.text = getString(type.difficulty.title)
        // The label starts at the first difficulty, matching the initial selectedDifficulty of 0.
        txtDifficultyValue.text = getString(type.difficulty.difficulties[0].title)
        btnStart.setOnClickListener { startGame() }
        layoutDifficulty.setOnClickListener { showDifficultyDialog() }
    }

    //Functions
    private fun startGame() {
        when (type) {
            TrainerType.MATRIX -> MatrixActivity.launchForResult(this, params)
            TrainerType.SCHULTE_TABLE -> SchulteActivity.launchForResult(this, params)
            TrainerType.ARITHMETIC -> ArithmeticActivity.launchForResult(this, params)
            TrainerType.EXTRA_NUMBER -> ExtraNumberActivity.launchForResult(this, params)
            TrainerType.DOUBLE -> DoubleActivity.launchForResult(this, params)
        }
    }

    //Dialogs
    private fun showDifficultyDialog() {
        val difficulties = type.difficulty.difficulties
        val strings = difficulties.map { getString(it.title) }.toTypedArray()
        // which is the index into difficulties; it becomes the preselected item the next time the
        // dialog opens and sets the coefficient in params that startGame hands to the game screen.
        SelectDialogFragment.launch(this, null, strings, selectedDifficulty, true) { which ->
            selectedDifficulty = which
            txtDifficultyValue.text = getString(type.difficulty.difficulties[which].title)
            params.difficultyCoefficient = type.difficulty.difficulties[which].coefficient
        }
    }

    //Overrides
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with this request code and non-null data is processed, even if the GameParams
        // extra is absent; missing values then count as zero.
        if (requestCode == REQUEST_CODE && data != null) {
            val params = data.getSerializableExtra(PARAM_GAME_PARAMS) as? GameParams
            val labelCorrect = getString(R.string.label_correct)
            val labelIncorrect = getString(R.string.label_incorrect)
            // Drop the alpha channel so the value fits an HTML color attribute
            val colorCorrect: String = Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimary) and 0x00ffffff)
            val colorIncorrect: String = Integer.toHexString(ContextCompat.getColor(this, R.color.red) and 0x00ffffff)
            val scores = params?.score ?: 0
            // Accuracy as a whole percentage, truncated by integer division: 7 correct and 3
            // incorrect give 700 / 10 = 70, while 2 and 1 give 200 / 3 = 66. The guard keeps the
            // division from hitting zero when no cells were answered.
            val progress = if (params != null && (params.correctCellsCount > 0 || params.incorrectCellsCount > 0))
                ((params.correctCellsCount) * 100) / (params.correctCellsCount + params.incorrectCellsCount)
            else 0
            // Locale.ROOT keeps the lowercasing independent of the device language.
            title = "${getString(type.title)} - ${getString(R.string.label_result).lowercase(Locale.ROOT)}"

            layoutResult.visibility = View.VISIBLE
            txtScores.text = scores.toString()
            txtProgress.text = "$progress%"
            txtCorrect.setHtmlText("$labelCorrect: <font color='#$colorCorrect'>${params?.correctCellsCount ?: 0}</font>")
            txtIncorrect.setHtmlText("$labelIncorrect: <font color='#$colorIncorrect'>${params?.incorrectCellsCount ?: 0}</font>")

            // Appends the new score stamped with the current time in milliseconds, saves the whole
            // list back, and redraws the chart from that same list.
            val savedScores = injection.storageRepository.getScores(type).toMutableList()
            savedScores.add(ScoreValue(scores, Date().time))
            injection.storageRepository.saveScores(type, savedScores)
            scoresChart.show(savedScores)

            ads?.initNative()
            ads?.showInterstitialWithCounter(2, false)
        }
    }
}
