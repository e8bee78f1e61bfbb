/*
 * Forwards a login to each injected LoginListener in set iteration order; with no listeners,
 * nothing happens.
 */
package com.dormeria.lifecycle

import javax.inject.Inject

class DefaultLoginNotifier @Inject constructor(
    private val listeners: Set<@JvmSuppressWildcards LoginListener>
) : LoginNotifier {
    override fun onLogin() {
        listeners.forEach { listener -> listener.onLogin() }
    }
}
