package com.dormeria.ui.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.dormeria.libraries.R
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.dpi
import com.dormeria.utils.extensions.setText

/**
 * Shows a dialog with an [EditText], an ok and a cancel button
 *
 * @param context Context of call
 * @param title title string
 * @param initialValue initial value of EditText
 * @param hint a [TextRef] which gets arranged as an [EditText]'s hint
 * @param onSuccess Handles onClick for positiveButton ok press. Returns the String of the EditText in the dialog
 * @param onCancel Handles onClick for negativeButton cancel press
 * @param positiveButtonText String for positiveButton press, by default it is "ok"
 * @param negativeButtonText String for negativeButton press, by default it is "cancel". Currently there is no option to NOT add a negativeButton
 */
fun showGenericInputTextDialog(
    context: Context,
    initialValue: TextRef,
    hint: TextRef,
    title: TextRef,
    onSuccess: (String) -> Unit,
    onCancel: () -> Unit = {},
    positiveButtonText: TextRef = TextRef.stringRes(R.string.common_ok),
    negativeButtonText: TextRef = TextRef.stringRes(R.string.common_cancel),
) {
    val builder = MaterialAlertDialogBuilder(context)

    // Inflated without a parent because setView attaches it later.
    val dialogLayout: View = LayoutInflater.from(context).inflate(R.layout.dialog_text_input, null)
    val editText: EditText = dialogLayout.findViewById(R.id.editText)
    val editTextLayout: TextInputLayout = dialogLayout.findViewById(R.id.editTextLayout)
    // The hint is set on the TextInputLayout, not the EditText, so the layout controls how it is
    // shown.
    editTextLayout.hint = hint.resolve(dialogLayout.context)
    editText.setText(initialValue)

    val titleView: TextView = dialogLayout.findViewById(R.id.title)
    titleView.setText(title)

    // onCancel runs only for this button. Back press or an outside touch cancels the dialog
    // without calling it.
    builder.setNegativeButton(negativeButtonText.resolve(dialogLayout.context)) { dialog, _ ->
        dialog.cancel()
        onCancel()
    }
    builder.setPositiveButton(positiveButtonText.resolve(dialogLayout.context)) { dialog, _ ->
        dialog.dismiss()
        // The text is read at click time, so it reflects the user's edits.
        onSuccess(editText.text.toString())
    }

    val dialog: AlertDialog = builder.create()

    // Specify padding around the dialog layout
    val padding = 16.dpi

    // The bottom spacing is 0 because the button bar follows the content. 16.dpi is in pixels, for
    // example 48px at a density of 3.
    dialog.setView(dialogLayout, padding, padding, padding, 0)
    dialog.show()
}
