/*
 * A RecyclerView that shows an optional empty view in its place while the adapter is missing or
 * has no items. Visibility is recomputed when the adapter or the empty view is set, and whenever
 * the adapter reports a change, insertion or removal.
 */
package com.dormeria.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyRecyclerView : RecyclerView {

    private var emptyView: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun setAdapter(newAdapter: Adapter<*>?) {
        val oldAdapter = adapter
        super.setAdapter(newAdapter)
        // The observer moves from the old adapter to the new one, so the old adapter's changes
        // stop toggling visibility. Visibility is recomputed for the new adapter's items.
        oldAdapter?.unregisterAdapterDataObserver(observer)
        newAdapter?.registerAdapterDataObserver(observer)
        initEmptyView()
    }

    private fun initEmptyView() {
        // A missing adapter counts as empty, so the empty view shows until an adapter with items
        // is set.
        val isEmpty = adapter == null || adapter?.itemCount == 0
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // GONE rather than INVISIBLE, so the list gives up its layout space.
        visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    fun setEmptyView(view: View) {
        emptyView = view
        // Recomputed at once, so this can be called before or after setAdapter.
        initEmptyView()
    }

    /**
     * Only count-changing events are overridden; range-changed and moved events keep the item
     * count.
     */
    private val observer: AdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            initEmptyView()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            initEmptyView()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            initEmptyView()
        }
    }
}
