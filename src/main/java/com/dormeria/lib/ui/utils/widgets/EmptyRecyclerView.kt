/*
 * Shows either the list or a separate empty-state view, depending on whether the adapter has any
 * items. Setting an adapter or an empty view recomputes the state, and one observer is moved from
 * the old adapter to the new one.
 */
package com.dormeria.lib.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
  private var emptyView: View? = null
  private val observer = EmptyViewObserver(this)

  fun setEmptyView(view: View) {
    emptyView = view
    updateEmptyState()
  }

  private fun updateEmptyState() {
    with(adapter) {
      // A missing adapter counts as empty, so the empty view shows before any adapter is attached.
      val isEmpty = this == null || itemCount == 0
      emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
      visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
  }

  override fun setAdapter(adapter: Adapter<*>?) {
    val oldAdapter = getAdapter()
    super.setAdapter(adapter)
    oldAdapter?.unregisterAdapterDataObserver(observer)
    adapter?.registerAdapterDataObserver(observer)
    updateEmptyState()
  }

  companion object {
    fun onAdapterChanged(view: EmptyRecyclerView) {
      view.updateEmptyState()
    }
  }
}
