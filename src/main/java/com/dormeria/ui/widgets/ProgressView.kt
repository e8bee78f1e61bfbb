package com.dormeria.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormeria.libraries.R
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible

/**
 * Use this for usual loading progress indicators, e.g. for loading additional content
 * on scrolls or tapping a button.
 */
class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating with attachToRoot true returns the root passed in, so view is this ProgressView
     * and the lookups below search its inflated children.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.layout_progress_view, this, true)

    /** Sets the text for this loading view. */
    fun setText(text: TextRef) {
        val textView = view.findViewById<TextView>(R.id.progressTextView)
        textView.setText(text)
    }

    /** Sets the visibility state of the cancel button. */
    fun setCancelVisible(visible: Boolean) {
        view.findViewById<Button>(R.id.progressCancelButton).visible(visible)
    }

    /** Sets a listener for the cancel button. */
    fun setOnCancelClicked(onClick: () -> Unit) {
        // Each call replaces the previous listener, so only the last onClick given is invoked.
        view.findViewById<Button>(R.id.progressCancelButton).setOnClickListener { onClick() }
    }
}
