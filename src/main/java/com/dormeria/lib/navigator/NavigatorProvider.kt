package com.dormeria.lib.navigator

/**
 * Allows a way to get the Navigator via a delegate
 */
interface NavigatorProvider {
    /**
     * Fragment.navigator casts the hosting activity to this interface, so that activity must
     * implement it.
     */
    val navigator: Navigator
}
