/*
 * Binds matrix cells to square grid items and turns taps into game events. In preview mode, key
 * cells show dark blue and taps do nothing. In play mode, a tap on an unfound key cell sets its
 * value and turns it green, and a tap on a non-key cell flashes red. After each play-mode tap the
 * adapter checks whether every key cell has been found. Results go to the OnItemClickListener,
 * whose owner handles scoring and level changes.
 */
package com.norsarix.brain_trainers.ui.screens.matrix

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.MatrixCell
import com.norsarix.brain_trainers.ui.screens.base.BaseAdapter

class MatrixAdapter(
    private val context: Context,
    private val showPreview: Boolean,
    private val cellSize: Int,
    items: List<MatrixCell>,
    private var listener: OnItemClickListener? = null,
) : BaseAdapter<MatrixAdapter.ViewHolder>() {

    /**
     * Replacing the list redraws every item; the data property below is the public way to do this.
     */
    private var items: List<MatrixCell> = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val colorGreen = ContextCompat.getColor(context, R.color.green)
    private val colorRed = ContextCompat.getColor(context, R.color.red)
    private val colorGray = ContextCompat.getColor(context, R.color.light_gray)

    var data: List<MatrixCell>
        get() = this.items
        set(items) {
            this.items = items
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_matrix, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cell = items[position]
        // Preview shows targets (key) in dark blue, while play shows cells already found (value)
        // in green with a check, so a rebound found cell keeps its look.
        val colorId = when {
            showPreview && cell.key -> R.color.dark_blue
            !showPreview && cell.value -> R.color.green
            else -> R.color.light_gray
        }
        val color = ContextCompat.getColor(context, colorId)

        holder.view.layoutParams.width = cellSize
        holder.view.layoutParams.height = cellSize

        holder.view.setBackgroundColor(color)
        holder.imgIcon.setImageResource(R.drawable.ic_baseline_check_24)
        holder.imgIcon.visibility = if (!showPreview && cell.value) View.VISIBLE else View.GONE

        // The listener captures this cell object, so setting value changes the same MatrixCell
        // held in items, which isFillAllCells reads.
        holder.view.setOnClickListener {
            if (!showPreview) {
                holder.imgIcon.visibility = View.VISIBLE
                // A tap on an already found key cell matches neither branch, so it changes nothing
                // but still reaches the completion check.
                when {
                    // если пользователь правильно выбрал ячейку
                    cell.key && !cell.value -> {
                        cell.value = true

                        animateCorrectCell(holder.view, holder.imgIcon)
                        listener?.onSelectCorrectCell()

                    }

                    // если пользователь неправильно выбрал ячейку
                    !cell.key -> {
                        animateErrorCell(holder.view, holder.imgIcon)
                        listener?.onSelectErrorCell()
                    }
                }

                // если пользователь заполнил все ячейки, то следущий уровень
                if (isFillAllCells(items)) {
                    // This runs after every play-mode tap, so once the grid is complete any
                    // further tap reports again; the activity's listener ignores repeats.
                    listener?.onFillAllCells()
                }

            }

        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * In this adapter value is set only on key cells, so key equal to value everywhere means every
     * target was found; an empty list counts as filled.
     */
    private fun isFillAllCells(list: List<MatrixCell>): Boolean {
        list.forEach { if (it.key != it.value) return false }
        return true
    }

    private fun animateCorrectCell(view: View, imgIcon: ImageView) {
        imgIcon.setImageResource(R.drawable.ic_baseline_check_24)
        view.setBackgroundColor(colorGreen)
        imgIcon.visibility = View.VISIBLE
    }

    private fun animateErrorCell(view: View, imgIcon: ImageView) {
        imgIcon.setImageResource(R.drawable.ic_baseline_close_24)
        // The animation goes through setBackgroundColor, fading from red to light gray over 500
        // ms, and the cross is hidden only when the fade ends.
        val animator = ObjectAnimator
            .ofObject(view, "backgroundColor", ArgbEvaluator(), colorRed, colorGray)
            .setDuration(500)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                imgIcon.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }


    interface OnItemClickListener {
        fun onFillAllCells()
        fun onSelectCorrectCell()
        fun onSelectErrorCell()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var view = view
        var imgIcon: ImageView = view.findViewById(R.id.img_icon)
    }


}
