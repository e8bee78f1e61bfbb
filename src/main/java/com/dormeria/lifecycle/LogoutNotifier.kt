package com.dormeria.lifecycle

/**
 * DefaultLogoutNotifier passes the cause unchanged to every registered LogoutListener.
 */
interface LogoutNotifier {
    /**
     * @param logoutCause the reason why a logout has been triggered.
     */
    fun notify(logoutCause: LogoutCause)
}
