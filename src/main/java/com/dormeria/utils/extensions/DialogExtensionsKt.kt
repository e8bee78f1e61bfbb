package com.dormeria.utils.extensions

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Sets this dialog's properties and actions according to the content of the [DialogInfo] object.
 */
fun MaterialAlertDialogBuilder.with(dialogInfo: DialogInfo): MaterialAlertDialogBuilder {
    setTitle(dialogInfo.titleRes)
    setMessage(dialogInfo.messageRes)

    // Null fields keep the builder's defaults. Title and message are always set.
    dialogInfo.isCancelable?.let { setCancelable(it) }
    dialogInfo.positiveButton?.let { setPositiveButton(it.first, it.second) }
    dialogInfo.negativeButton?.let { setNegativeButton(it.first, it.second) }
    return this
}
