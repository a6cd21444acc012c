/*
 * Feeds a fixed list of already resolved skill strings to a RecyclerView, inflating one item_skill
 * row per string and putting the string into that row's txt_name text view.
 */
package com.norsarix.brain_trainers.ui.screens.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.ui.screens.base.BaseAdapter

class SkillsAdapter(private var items: List<String>) : BaseAdapter<SkillsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_skill, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.txtName.text = item
    }

    override fun getItemCount(): Int = items.size

    /**
     * Looks up txt_name once when the holder is created, so binding only has to set the text.
     */
    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var txtName: TextView = view.findViewById(R.id.txt_name)
    }
}
