/*
 * Calls onAppStart on each injected AppStartListener, in the set's iteration order; an empty set
 * does nothing.
 */
package com.dormeria.lifecycle

import javax.inject.Inject

class DefaultAppStartNotifier @Inject constructor(
    private val listeners: Set<@JvmSuppressWildcards AppStartListener>
) : AppStartNotifier {

    override fun onAppStart() {
        listeners.forEach { listener -> listener.onAppStart() }
    }
}
