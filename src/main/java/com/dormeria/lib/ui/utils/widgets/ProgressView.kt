/*
 * Wraps an inflated progress layout with a text label and a cancel button, and exposes setters to
 * show or hide the button, set the label and react to taps.
 */
package com.dormeria.lib.ui.utils.widgets

import databinding.ProgressViewBinding
import extensions.TextViewExtensions
import extensions.ViewExtensions
import text.UiText
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class ProgressView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding = ProgressViewBinding.inflate(LayoutInflater.from(context), this, true)

  fun setCancelVisible(visible: Boolean) {
    ViewExtensions.setVisible(binding.progressCancelButton, visible)
  }

  fun setText(text: UiText) {
    TextViewExtensions.setText(binding.progressTextView, text)
  }

  /**
   * Each call replaces the previous click listener, so only the latest callback runs.
   */
  fun setOnCancelClicked(onClick: () -> Unit) {
    binding.progressCancelButton.setOnClickListener {
      onClick()
    }
  }
}
