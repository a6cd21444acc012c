/*
 * Binds each TrainerType to a row showing its icon, title and skills, and passes taps on the whole
 * row to the listener. Title and skills are string resource ids resolved through the context
 * passed in, and icon is a drawable resource id.
 */
package com.norsarix.brain_trainers.ui.screens.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.ui.screens.base.BaseAdapter

class MainAdapter(
        private val context: Context,
        private var items: List<TrainerType>,
        private var listener: OnItemClickListener? = null
) : BaseAdapter<MainAdapter.ViewHolder>() {


    interface OnItemClickListener {

        fun onClick(item: TrainerType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_trainer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.txtName.text = context.getString(item.title)
        // Each skill id is resolved to text and the texts are joined one per line, so an empty
        // skills list leaves the description blank.
        holder.txtDescription.text = item.skills.joinToString("\n", transform = { context.getString(it) })
        holder.imgIcon.setImageResource(item.icon)

        // The click target is the whole row, not a single view, and the listener gets the item
        // bound at this position.
        holder.view.setOnClickListener {
            listener?.onClick(item)
        }
    }

    override fun getItemCount() = items.size

    fun getData(): List<TrainerType> {
        return items
    }

    /**
     * Replaces the list and redraws every row; the listener is kept.
     */
    fun setData(newItems: List<TrainerType>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var imgIcon: ImageView = view.findViewById(R.id.img_icon)
        var txtName: TextView = view.findViewById(R.id.txt_name)
        var txtDescription: TextView = view.findViewById(R.id.txt_description)
    }
}
