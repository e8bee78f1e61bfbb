/*
 * Shows a fixed list of navigation entries in a RecyclerView inflated from view_navigation and
 * passes item clicks to a listener as NavigationViewItemId values. updateItem changes the
 * visibility and the notification dot of an entry by mutating the adapter's items in place. The
 * view also consumes touches that its children leave unhandled.
 */
package com.dormeria.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.R

/**
 * A vertical navigation menu whose items can be hidden and marked with a notification dot.
 */
class NavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The click lambda reads navigationItemClickListener on each click, so a listener set after
     * construction, or replaced later, still takes effect.
     */
    private val navigationAdapter: NavigationViewAdapter = NavigationViewAdapter(createDefaultItems()) { item ->
        navigationItemClickListener?.invoke(item.id)
    }

    private var navigationItemClickListener: ((NavigationViewItemId) -> Unit)? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_navigation, this)
        findViewById<RecyclerView>(R.id.navigationViewItems).adapter = navigationAdapter
        // used to prevent clicks on underlying views
        preventClicksOnUnderlyingViews(this)
    }

    /**
     * The list order is the display order; message center, promos and referrals start hidden until
     * updateItem shows them.
     */
    private fun createDefaultItems() = listOf(
        NavigationViewItem(NavigationViewItemId.ACCOUNT, R.drawable.ic_person, R.string.nav_item_account),
        NavigationViewItem(NavigationViewItemId.MESSAGE_CENTER, R.drawable.ic_bell, R.string.nav_item_messages, visible = false),
        NavigationViewItem(NavigationViewItemId.BOOKED_RIDES, R.drawable.ic_access_time, R.string.nav_item_booked_rides),
        NavigationViewItem(NavigationViewItemId.PAYMENT, R.drawable.ic_credit_card, R.string.nav_item_payments),
        NavigationViewItem(NavigationViewItemId.PROMOS, R.drawable.ic_promo, R.string.nav_item_promos, visible = false),
        NavigationViewItem(NavigationViewItemId.REFERRALS, R.drawable.ic_referrals, R.string.nav_item_referrals, visible = false),
        NavigationViewItem(NavigationViewItemId.SUPPORT, R.drawable.ic_info_outline, R.string.nav_item_support),
    )

    fun setNavigationItemSelectedListener(listener: ((NavigationViewItemId) -> Unit)?) {
        navigationItemClickListener = listener
    }

    /**
     * notificationDot defaults to false, so each call that omits it clears the dot.
     */
    fun updateItem(itemId: NavigationViewItemId, visible: Boolean, notificationDot: Boolean = false) {
        navigationAdapter.updateItem(itemId, visible, notificationDot)
    }

    private fun preventClicksOnUnderlyingViews(view: View) {
        // This listener sees only touches that no child consumed, so item clicks still work while
        // the rest are swallowed.
        view.setOnTouchListener { _, _ -> true }
    }
}
