/*
 * Identifies navigation entries for click callbacks and for updateItem lookups.
 */
package com.dormeria.ui.widgets

enum class NavigationViewItemId {
    ACCOUNT,
    MESSAGE_CENTER,
    BOOKED_RIDES,
    PAYMENT,
    PROMOS,
    REFERRALS,
    SUPPORT,
}
