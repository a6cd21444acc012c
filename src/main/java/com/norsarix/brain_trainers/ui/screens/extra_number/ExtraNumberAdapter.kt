/*
 * Shows a round's numbers as buttons and reports a tap to the listener as either a correct or an
 * incorrect pick, first colouring the tapped button green or red. The correct value is fixed at
 * construction, so setData swaps the shown numbers but never the answer. With no listener, taps
 * only change the colour.
 */
package com.norsarix.brain_trainers.ui.screens.extra_number

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.ui.screens.base.BaseAdapter

class ExtraNumberAdapter(
        private val context: Context,
        private val correct: Int,
        private var items: List<Int>,
        private var listener: OnItemClickListener? = null
) : BaseAdapter<ExtraNumberAdapter.ViewHolder>() {

    private val colorAccent = ContextCompat.getColor(context, R.color.dark_blue)
    private val colorGreen = ContextCompat.getColor(context, R.color.green)
    private val colorRed = ContextCompat.getColor(context, R.color.red)


    interface OnItemClickListener {

        fun onSelectCorrectNumber()

        fun onSelectErrorNumber()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_number, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val intValue = items[position]
        holder.btnNumber.text = intValue.toString()
        // Holders are recycled, so the background is reset on every bind; otherwise a green or red
        // from an earlier tap would carry over to another number.
        holder.btnNumber.setBackgroundColor(colorAccent)

        holder.btnNumber.setOnClickListener {
            // Compared by value, so if the list holds the correct number more than once, any of
            // those buttons counts as right.
            if (intValue == correct) {
                holder.btnNumber.setBackgroundColor(colorGreen)
                listener?.onSelectCorrectNumber()
            } else {
                holder.btnNumber.setBackgroundColor(colorRed)
                listener?.onSelectErrorNumber()
            }
        }
    }

    override fun getItemCount() = items.size

    fun getData(): List<Int> {
        return items
    }

    fun setData(newItems: List<Int>) {
        this.items = newItems
        // Rebinds every row, which also resets all button colours to colorAccent.
        notifyDataSetChanged()
    }

    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var btnNumber: Button = view.findViewById(R.id.btn_number)

    }
}
