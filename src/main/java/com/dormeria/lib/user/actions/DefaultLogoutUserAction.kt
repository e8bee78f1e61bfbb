/*
 * Logs the user out by notifying the logout notifier with LogoutCause.USER as the cause.
 */
package com.dormeria.lib.user.actions

import com.dormeria.lifecycle.LogoutCause
import com.dormeria.lifecycle.LogoutNotifier

import javax.inject.Inject

class DefaultLogoutUserAction @Inject internal constructor(
    private val logoutNotifier: LogoutNotifier
) : LogoutUserAction {
    override fun invoke() {
        logoutNotifier.notify(LogoutCause.USER)
    }
}
