/*
 * Shows one grid of DoubleIcon cells and reports each qualifying tap to an OnItemClickListener as
 * right or wrong. The right cell is the one whose position equals correctNumber. On a tap the card
 * turns green or red and the icon turns white before the listener is called. setData swaps in a
 * new list and redraws every cell.
 */
package com.norsarix.brain_trainers.ui.screens.double_

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.DoubleIcon
import com.norsarix.brain_trainers.ui.screens.base.BaseAdapter

class DoubleAdapter(

        private val context: Context,

        private val correctNumber: Int,

        private var items: List<DoubleIcon>,

        private var listener: OnItemClickListener? = null

) : BaseAdapter<DoubleAdapter.ViewHolder>() {

    private val colorWhite = ContextCompat.getColor( context, R.color.white )
    private val colorGreen = ContextCompat.getColor( context, R.color.green )
    private val colorRed = ContextCompat.getColor( context, R.color.red )

    interface OnItemClickListener {

        fun onSelectCorrectCell()
        fun onSelectErrorCell()

    }

    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var cardIcon: CardView = view.findViewById(R.id.card_icon)
        var imgIcon: ImageView = view.findViewById(R.id.img_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_double, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A zero icon or colour falls back to a default resource, and a zero icon also hides the
        // image.
        val icon = if (item.icon != 0) item.icon else R.drawable.ic_baseline_psychology_24
        val color = ContextCompat.getColor( context, if (item.color != 0) item.color else R.color.quantum_black_secondary_text )

        holder.imgIcon.setImageResource( icon )
        holder.imgIcon.visibility = if (item.icon != 0) View.VISIBLE else View.GONE

        // Views are recycled, so each bind resets the card to white and reapplies the item's tint,
        // which clears any green or red left from an earlier tap.
        holder.cardIcon.setCardBackgroundColor(colorWhite)
        holder.imgIcon.setColorFilter( color, PorterDuff.Mode.SRC_IN )
        holder.view.setOnClickListener {
            // Taps count only at positions below the number of items that have an icon. For
            // example, with 9 items of which 6 have icons, taps at positions 6 to 8 do nothing,
            // and a list with no icons ignores every tap.
            val count = items.filter { it.icon != 0 }.size
            if (count > 0 && position < count) {
                holder.imgIcon.setColorFilter( colorWhite, PorterDuff.Mode.SRC_IN )
                if (position == correctNumber) {
                    holder.cardIcon.setCardBackgroundColor(colorGreen)
                    listener?.onSelectCorrectCell()
                } else {
                    holder.cardIcon.setCardBackgroundColor(colorRed)
                    listener?.onSelectErrorCell()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getData(): List<DoubleIcon> {
        return items
    }

    fun setData(newItems: List<DoubleIcon>) {
        items = newItems
        notifyDataSetChanged()
    }

}
