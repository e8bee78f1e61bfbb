/*
 * Passes the given LogoutCause unchanged to each injected LogoutListener, in set iteration order;
 * an empty set does nothing.
 */
package com.dormeria.lifecycle

import javax.inject.Inject

class DefaultLogoutNotifier @Inject constructor(
    private val listeners: Set<@JvmSuppressWildcards LogoutListener>
) : LogoutNotifier {
    override fun notify(logoutCause: LogoutCause) {
        listeners.forEach { listener -> listener.onLogout(logoutCause) }
    }
}
