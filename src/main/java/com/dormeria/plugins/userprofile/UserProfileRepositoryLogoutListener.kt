/*
 * Runs a logout action registered after construction on every logout, whatever the cause.
 */
package com.dormeria.plugins.userprofile

import com.dormeria.lifecycle.LogoutCause
import com.dormeria.lifecycle.LogoutListener

class UserProfileRepositoryLogoutListener : LogoutListener {

    private lateinit var action: () -> Unit

    fun setLogoutAction(block: () -> Unit) {
        action = block
    }

    /**
     * The action is lateinit, so setLogoutAction must be called before any logout, or this throws
     * UninitializedPropertyAccessException.
     */
    override fun onLogout(logoutCause: LogoutCause) {
        action.invoke()
    }
}
