package com.dormeria.ui.widgets

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.edgetoedge.enableEdgeToEdgeContent
import com.dormeria.ui.edgetoedge.requireWindow

fun Fragment.createBottomOptions(block: BottomOptionsBuilder.() -> Unit): BottomSheetDialog =
    requireContext().createBottomOptions(block)

fun Fragment.showBottomOptions(block: BottomOptionsBuilder.() -> Unit) {
    requireContext().showBottomOptions(block)
}

fun Context.createBottomOptions(block: BottomOptionsBuilder.() -> Unit): BottomSheetDialog =
    BottomOptionsBuilder(this).apply(block).build()

fun Context.showBottomOptions(block: BottomOptionsBuilder.() -> Unit) {
    // Unlike createBottomOptions, this shows the dialog right away and returns nothing.
    BottomOptionsBuilder(this).apply(block).build().show()
}

/**
 * Sets up the content of this [Dialog] to work correctly with edge to edge enabled
 * @param optionsView The view containing the options, set as content view of the dialog
 */
internal fun Dialog.setupEdgeToEdgeContent(optionsView: View) {
    enableEdgeToEdgeContent()
    // The content view's ancestors stop applying system insets themselves. A parent that is not a
    // View is skipped.
    optionsView.parent?.parent?.let { if (it is View) it.fitsSystemWindows = false }
    optionsView.parent?.parent?.parent?.let { if (it is View) it.fitsSystemWindows = false }
    EdgeToEdge(requireWindow()).apply {
        // Only the options view takes the bottom inset, so the last option stays clear of the
        // navigation bar.
        fit(optionsView) { Edge.Bottom }
        build()
    }
}
