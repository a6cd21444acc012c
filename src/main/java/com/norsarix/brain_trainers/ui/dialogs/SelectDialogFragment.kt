/*
 * Shows a list dialog in one of three modes and reports the picked positions to a listener. The
 * modes are a plain item list, a single-choice list, and a multi-choice list confirmed with a
 * button. The options travel in the fragment's arguments, so onCreateDialog rebuilds the dialog
 * from them, while the listener lives in a field. launch fills the arguments for single choice
 * only and wraps the caller's callback so that it receives one position.
 */
package com.norsarix.brain_trainers.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.norsarix.brain_trainers.R

class SelectDialogFragment : DialogFragment() {

    companion object {
        /**
         * Fragment-manager tag used by show; the other PARAM_ constants are keys in the arguments
         * bundle.
         */
        private const val PARAM_TAG = "select_item"
        private const val PARAM_TITLE = "param_title"
        private const val PARAM_ITEMS = "param_items"
        private const val PARAM_TYPE = "param_type"
        private const val PARAM_SELECTED_ITEM = "param_selected_item"
        /**
         * Read only in MULTI_SELECT mode, as the positions that start out checked.
         */
        private const val PARAM_SELECTED_ITEMS = "param_selected_items"

        /**
         * The listener lives only on this instance, not in the arguments. A fragment the system
         * recreates has none, so it closes itself in onCreate.
         */
        fun launch(
            activity: FragmentActivity,
            title: String?,
            items: Array<String>,
            selected: Int,
            dismiss: Boolean,
            onSelect: (Int) -> Unit
        ) {
            val bundle = Bundle()
            bundle.putString(PARAM_TITLE, title)
            bundle.putStringArray(PARAM_ITEMS, items)
            bundle.putInt(PARAM_SELECTED_ITEM, selected)
            // Enum values are Serializable; onCreateDialog casts this back and falls back to
            // WITHOUT_SELECT.
            bundle.putSerializable(PARAM_TYPE, Type.ONE_SELECT)
            val fragment = SelectDialogFragment()
            fragment.arguments = bundle
            fragment.listener = object : OnClickDialogListener {
                override fun onSelect(positions: List<Int>) {
                    // Single-choice clicks always pass a one-element list, so first() always has
                    // an element.
                    onSelect(positions.first())

                    // A single-choice list does not close itself on a click, so dismiss decides
                    // whether the dialog stays open for more picks.
                    if (dismiss)
                        fragment.dismiss()
                }
            }

            fragment.show(activity.supportFragmentManager, PARAM_TAG)
        }
    }

    enum class Type {
        WITHOUT_SELECT,
        ONE_SELECT,
        MULTI_SELECT
    }

    private var listener: OnClickDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null)
            dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString(PARAM_TITLE)
        val items = arguments?.getStringArray(PARAM_ITEMS) ?: arrayOf()
        // A missing value, or one that is not a Type, becomes WITHOUT_SELECT.
        val type = arguments?.getSerializable(PARAM_TYPE).let {
            (it as? Type) ?: Type.WITHOUT_SELECT
        }
        // getInt also yields 0 for a missing key, so by default the first item is preselected.
        val selected = arguments?.getInt(PARAM_SELECTED_ITEM) ?: 0
        // A mutable copy that the multi-choice clicks edit in place and the positive button
        // reports.
        val selectedItems =
            arguments?.getIntArray(PARAM_SELECTED_ITEMS)?.toMutableList() ?: mutableListOf()

        val builder = AlertDialog.Builder(requireActivity())
        title?.let {
            builder.setTitle(title)
        }

        when (type) {
            Type.WITHOUT_SELECT -> {
                // AlertDialog closes a plain item list by default after the click.
                builder.setItems(items) { _, position ->
                    listener?.onSelect(listOf(position))
                }
            }
            Type.ONE_SELECT -> {
                builder.setSingleChoiceItems(items, selected) { _, position ->
                    listener?.onSelect(listOf(position))
                }
            }
            Type.MULTI_SELECT -> {
                // Position i starts checked when its value appears in selectedItems.
                builder.setMultiChoiceItems(items, BooleanArray(items.size) { i ->
                    i in selectedItems
                }) { _, which, isChecked ->
                    if (isChecked)
                        // Positions are kept in click order, not sorted. remove treats the Int as
                        // an element rather than an index, so it drops that position's value.
                        selectedItems.add(which)
                    else
                        selectedItems.remove(which)
                }.setPositiveButton(R.string.message_yes) { _, _ ->
                    listener?.onSelect(selectedItems)
                }.setNegativeButton(R.string.message_no) { _, _ ->
                }
            }
        }

        return builder.create()
    }

    /**
     * Always receives a list; both single-selection modes send exactly one position.
     */
    interface OnClickDialogListener {
        fun onSelect(positions: List<Int>)
    }
}
