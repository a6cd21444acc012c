/*
 * Runs the Schulte-table trainer screen. It takes GameParams from the launching intent, asks
 * schulteRepository for the cells and the first number to find, and shows them in a square grid
 * through SchulteAdapter. The adapter's callbacks drive scoring, sounds and the "find" label. Once
 * every cell is found, the level is recalculated and the data, grid and adapter are rebuilt after
 * a short delay.
 */
package com.norsarix.brain_trainers.ui.screens.schulte

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.models.SchulteCell
import com.norsarix.brain_trainers.models.types.SoundType
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.ui.screens.base.BaseActivity
import com.norsarix.brain_trainers.ui.screens.base.BaseTrainerActivity
import com.norsarix.brain_trainers.ui.screens.results.ResultsActivity
import com.norsarix.brain_trainers.utils.Logger

class SchulteActivity : BaseTrainerActivity() {

    companion object {

        fun launchForResult(context: BaseActivity, params: GameParams?) {
            // The caller gets the result through onActivityResult with ResultsActivity.REQUEST_CODE.
            context.startActivityForResult(
                Intent(context, SchulteActivity::class.java)
                    .putExtra("param_game_params", params),
                ResultsActivity.REQUEST_CODE
            )
        }
    }

    private val rvMatrix: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rv_matrix) }
    private val txtFindNumber: TextView by lazy { findViewById<TextView>(R.id.txt_find_number) }

    private var adapter: SchulteAdapter? = null
    private var cells: List<SchulteCell> = emptyList()
    /**
     * The number the player must tap next. It grows by one on each correct tap and restarts from
     * the repository's start value on each new matrix.
     */
    private var findNumber = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_schulte)

        // initData has to run first, because it sets params, cells and findNumber, which initViews
        // and initAdapter then read.
        initToolbar(true)
        initData()
        initViews()
        initAdapter()
        updateGameParams()
        initTimer()
        initSounds()

        Logger.logEvent(TrainerType.SCHULTE_TABLE.name)
    }

    private fun initData() {
        // If the intent has no GameParams extra, the params already held are kept. This also runs
        // again for every new matrix.
        params = intent.getSerializableExtra("param_game_params") as? GameParams ?: params

        cells = injection.schulteRepository.generateCells(params)
        findNumber = injection.schulteRepository.getStartFindNumber(params)
    }

    private fun initViews() {
        // The grid has one column per matrix row, so a size of 5 gives a 5-by-5 table.
        rvMatrix?.layoutManager = GridLayoutManager(this, params.matrixSize)
        txtFindNumber.text = getString(R.string.label_find)
            .plus(" ")
            .plus(findNumber)
    }

    private fun nextMatrix() {
        // The level is updated before initData, so the new cells are generated from the changed
        // params.
        injection.schulteRepository.calculateLevel(params)

        initData()
        initViews()
        initAdapter()
    }

    private fun getCellSize(): Int {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // The screen width is split evenly over the columns, minus 50 px. For example, 1080 px
        // wide with size 5 gives 1080 / 5 - 50 = 166 px per cell.
        return (metrics.widthPixels / params.matrixSize) - 50
    }

    /**
     * A fresh adapter is built for each matrix, carrying the current findNumber and cells.
     */
    private fun initAdapter() {
        adapter = SchulteAdapter(
            this,
            getCellSize(),
            findNumber,
            cells,
            object : SchulteAdapter.OnItemClickListener {

                override fun onSelectCorrectCell() {
                    params.increaseScores()
                    // The adapter reads its own findNumber on every tap, so its copy is advanced
                    // along with this one.
                    findNumber++
                    adapter?.findNumber = findNumber
                    updateScores()

                    txtFindNumber.text = getString(R.string.label_find)
                        .plus(" ")
                        .plus(findNumber)

                    playSound(SoundType.OK)
                }

                override fun onSelectErrorCell() {
                    params.decreaseScores()
                    updateScores()
                    playSound(SoundType.ERROR)
                }

                override fun onFillAllCells() {
                    // The level change runs 50 ms later, after the adapter's tap handler that
                    // reported the full table has returned.
                    Handler().postDelayed({
                        nextMatrix()
                        findNumber = injection.schulteRepository.getStartFindNumber(params)
                        adapter?.findNumber = findNumber

                        updateLevel()

                        txtFindNumber.text = getString(R.string.label_find)
                            .plus(" ")
                            .plus(findNumber)
                    }, 50L)
                }
            })

        rvMatrix?.adapter = adapter
    }
}
