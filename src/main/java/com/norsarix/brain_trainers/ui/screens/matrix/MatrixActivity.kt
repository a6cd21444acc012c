/*
 * Runs the matrix memory trainer: target cells are shown first, the player presses the remember
 * button, then taps the cells they recall. onCreate builds the level from the game params and
 * wires a MatrixAdapter whose callbacks change the score and play sounds. Every switch between
 * preview and play, and every new level, builds a fresh adapter.
 */
package com.norsarix.brain_trainers.ui.screens.matrix

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.models.MatrixCell
import com.norsarix.brain_trainers.models.types.SoundType
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.ui.screens.base.BaseActivity
import com.norsarix.brain_trainers.ui.screens.base.BaseTrainerActivity
import com.norsarix.brain_trainers.ui.screens.results.ResultsActivity
import com.norsarix.brain_trainers.utils.Logger

class MatrixActivity : BaseTrainerActivity() {

    /**
     * Read lazily, so it must not be touched before setContentView; the safe calls below skip the
     * grid if the view is absent.
     */
    private val rvMatrix: RecyclerView? by lazy { findViewById(R.id.rv_matrix) }
    private val btnRemember: Button by lazy { findViewById(R.id.btn_remember) }
    private var adapter: MatrixAdapter? = null
    private var cells: List<MatrixCell> = listOf()
    private var showPreview = true

    companion object {

        fun launchForResult(context: BaseActivity, params: GameParams?) {
            context.startActivityForResult(
                Intent(context, MatrixActivity::class.java)
                    .putExtra("param_game_params", params), ResultsActivity.REQUEST_CODE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matrix)

        // инициализируем экран
        initToolbar(true)
        // initData has to run first: initViews takes the column count from params.matrixSize and
        // initAdapter binds the generated cells.
        initData()
        initViews()
        initAdapter()
        updateGameParams()
        initTimer()
        initSounds()

        // add analytics
        Logger.logEvent(TrainerType.MATRIX.name)
    }

    /**
     * Without a GameParams extra, the params already held are kept; the size is recalculated from
     * the difficulty coefficient before generateCells, which reads params.
     */
    private fun initData() {
        // устанавливаем параметры игры из контекста
        params = intent.getSerializableExtra("param_game_params") as? GameParams
            ?: params

        // расчитываем размер уровня
        params.matrixSize =
            injection.matrixRepository.getMatrixSize(params.difficultyCoefficient)

        // генерируем клетки для уровня
        cells = injection.matrixRepository.generateCells(params)
    }

    private fun initViews() {
        // настраиваем отображение клеток
        rvMatrix?.layoutManager = GridLayoutManager(this, params.matrixSize)
        // A new adapter is needed because the adapter's preview flag is fixed when it is built.
        btnRemember.setOnClickListener {
            btnRemember.visibility = View.GONE
            showPreview = false
            initAdapter()
        }
    }

    /**
     * The repository updates params for the next level before initData reads them; the screen then
     * returns to preview mode.
     */
    private fun nextMatrix() {
        // вычисляем новый уровень
        injection.matrixRepository.calculateLevel(params)

        // обнуляем параметры
        btnRemember.visibility = View.VISIBLE
        showPreview = true

        // загружаем данные для следующего уровня
        initData()
        initAdapter()
    }

    /**
     * Splits the screen width evenly across the columns and subtracts a fixed 50 px, with integer
     * division: width 1080 and matrixSize 4 give 1080 / 4 - 50 = 220 px per side.
     */
    private fun getCellSize(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width: Int = displayMetrics.widthPixels
        val padding = 50

        return width / params.matrixSize - padding
    }

    private fun initAdapter() {
        adapter = MatrixAdapter(this,
            showPreview,
            getCellSize(),
            cells,
            object : MatrixAdapter.OnItemClickListener {
                // A tap after the last cell is found does not start the next level again.
                private var isFilled = false

                override fun onFillAllCells() {
                    if (isFilled) return
                    isFilled = true
                    // Level change is posted 50 ms later on this thread's looper rather than run
                    // inside the adapter's click handler, since it replaces that adapter.
                    Handler().postDelayed({
                        nextMatrix()
                        updateLevel()
                    }, 50)
                }

                override fun onSelectCorrectCell() {
                    params.increaseScores()
                    updateScores()
                    playSound(SoundType.OK)
                }

                override fun onSelectErrorCell() {
                    params.decreaseScores()
                    updateScores()
                    playSound(SoundType.ERROR)
                }
            })
        rvMatrix?.adapter = adapter
    }

}
