/*
 * Shows Schulte cells as fixed-size squares and turns taps into game events. A cell counts as
 * found when its value equals its key. A tap on an unfound cell whose key matches findNumber marks
 * it found and turns it green; any other tap on an unfound cell flashes red. After each such tap
 * the adapter checks whether every cell is found and reports the result through
 * OnItemClickListener.
 */
package com.norsarix.brain_trainers.ui.screens.schulte

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.SchulteCell
import com.norsarix.brain_trainers.ui.screens.base.BaseAdapter

class SchulteAdapter(
    private val context: Context,
    private val cellSize: Int,
    var findNumber: Int,
    private var items: List<SchulteCell>,
    private var listener: OnItemClickListener? = null
) : BaseAdapter<SchulteAdapter.ViewHolder>() {

    /**
     * Colors are resolved once, from the given context, and reused on every tap.
     */
    private val colorWhite = ContextCompat.getColor(context, R.color.white)
    private val colorGreen = ContextCompat.getColor(context, R.color.green)
    private val colorGray = ContextCompat.getColor(context, R.color.light_gray)
    private val colorRed = ContextCompat.getColor(context, R.color.red)
    private val colorBlack = ContextCompat.getColor(context, R.color.quantum_black_text)

    /**
     * Returns true only when every cell's value equals its key. An empty list also returns true.
     */
    private fun isFillAllCells(cells: List<SchulteCell>): Boolean {
        for (cell in cells) {
            if (cell.key != cell.value) return false
        }
        return true
    }

    private fun animateCorrectCell(bg: View, text: TextView) {
        // Ends a fade that an earlier wrong tap started on this cell, so it cannot repaint it.
        (bg.tag as? Animator)?.cancel()
        // Green is painted after the cancel because a cancelled animator still calls
        // onAnimationEnd, which resets the cell to its normal look.
        bg.setBackgroundColor(colorGreen)
        text.setTextColor(colorWhite)
    }

    private fun animateErrorCell(bg: View, text: TextView) {
        bg.setBackgroundColor(colorRed)
        text.setTextColor(colorWhite)

        // Fades the background from red to light gray over 500 ms. The animator is stored in the
        // view's tag so that a later correct tap can stop it.
        ObjectAnimator.ofObject(bg, "backgroundColor", ArgbEvaluator(), colorRed, colorGray)
            .setDuration(500L)
            .apply {
                bg.tag = this
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    // Restores the normal drawable and black text when the fade finishes or is
                    // cancelled.
                    override fun onAnimationEnd(animation: Animator) {
                        bg.setBackgroundResource(R.drawable.bg_shulte)
                        text.setTextColor(colorBlack)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
            }
            .start()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_schulte, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cell = items[position]

        // Recycled views are redrawn from data, so found cells stay green and the others get the
        // default drawable.
        holder.view.setBackgroundResource(if (cell.key == cell.value) R.color.green else R.drawable.bg_shulte)
        holder.txtNumber.text = cell.key.toString()

        // Every cell is forced to the square size the activity computed.
        holder.view.layoutParams.width = cellSize
        holder.view.layoutParams.height = cellSize

        // The click handler captures this cell but reads findNumber at tap time, so it follows the
        // activity's updates.
        holder.view.setOnClickListener {
            // Taps on cells that are already found do nothing: no score change and no full-table
            // check.
            if (cell.key != cell.value) {
                if (cell.key == findNumber) {
                    // Setting value equal to key is what makes this cell count as found, both in
                    // binding and in isFillAllCells.
                    cell.value = findNumber
                    animateCorrectCell(holder.view, holder.txtNumber)
                    listener?.onSelectCorrectCell()
                } else {
                    animateErrorCell(holder.view, holder.txtNumber)
                    listener?.onSelectErrorCell()
                }

                // This check also runs after wrong taps, but only a correct tap changes a value
                // and can complete the table.
                if (isFillAllCells(items)) {
                    listener?.onFillAllCells()
                }
            }
        }
    }

    /**
     * Replaces the whole list and redraws every cell.
     */
    fun setData(newItems: List<SchulteCell>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun getData(): List<SchulteCell> = items

    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var txtNumber: TextView = view.findViewById(R.id.txt_number)
    }

    interface OnItemClickListener {
        fun onSelectCorrectCell()
        fun onSelectErrorCell()
        fun onFillAllCells()
    }
}
