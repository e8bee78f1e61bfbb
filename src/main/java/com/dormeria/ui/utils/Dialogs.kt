/*
 * Builds and shows Material alert dialogs for a fragment. One dialog runs an item's action as soon
 * as its row is tapped. The other keeps a single-choice selection and hands the chosen item on
 * only when the positive button is pressed. All text arguments are resolved against the builder's
 * context.
 */
package com.dormeria.ui.utils

import android.content.Context

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.R
import com.dormeria.textref.TextRef

fun Fragment.showItemSelectionDialog(
    title: TextRef,
    items: List<CallableTextItem>,
    message: TextRef? = null
): AlertDialog =
    MaterialAlertDialogBuilder(requireContext()).apply {
        setTitle(title.resolve(context))
        // The message is set only when it is given and resolves to non-null text; otherwise the
        // dialog has no message.
        message?.let { message ->
            message.resolve(context)?.let {
                setMessage(it)
            }
        }
        // The index from the click maps straight back into items because texts keeps the list
        // order.
        setItems(items.texts(context)) { _, which ->
            items[which].callback()
        }
    }.show()

fun <T> Fragment.showItemConfirmationDialog(
    title: TextRef,
    items: List<T>,
    getItemText: (T) -> TextRef,
    onItemClicked: (T) -> Unit,
    message: TextRef? = null,
    initialIndex: Int = 0,
    positiveButtonText: TextRef = TextRef.stringRes(R.string.common_ok),
    negativeButtonText: TextRef = TextRef.stringRes(R.string.common_cancel)
): AlertDialog {
    // An out-of-range start index, such as 5 for three items or -1, falls back to the first row.
    var selectedIndex = if (initialIndex in items.indices) initialIndex else 0
    return MaterialAlertDialogBuilder(requireContext()).apply {
        setTitle(title.resolve(context))
        message?.let { message ->
            message.resolve(context)?.let {
                setMessage(it)
            }
        }
        // Taps only update the captured index; nothing is delivered until the positive button is
        // pressed.
        setSingleChoiceItems(items.map { getItemText(it).resolve(context) }.toTypedArray(), selectedIndex) { _, which ->
            selectedIndex = which
        }
        setPositiveButton(positiveButtonText.resolve(context)) { _, _ ->
            onItemClicked(items[selectedIndex])
        }
        // An empty handler, so cancelling just dismisses without calling onItemClicked.
        setNegativeButton(negativeButtonText.resolve(context)) { _, _ -> }
    }.show()
}

/**
 * Entries may be null when a text resolves to nothing.
 */
private fun List<CallableTextItem>.texts(context: Context): Array<String?> = map { it.text }
    .map { it.resolve(context) }
    .toTypedArray()
