/*
 * Receives logout events together with the LogoutCause passed to LogoutNotifier.notify.
 */
package com.dormeria.lifecycle

interface LogoutListener {
    fun onLogout(logoutCause: LogoutCause)
}
