/*
 * Forwards each logout to one action set beforehand; setLogoutAction must run before onLogout, or
 * the lateinit access throws.
 */
package com.dormeria.plugins.bootstrap

import com.dormeria.lifecycle.LogoutCause
import com.dormeria.lifecycle.LogoutListener

class BootstrapRepositoryLogoutListener : LogoutListener {

    private lateinit var action: () -> Unit

    fun setLogoutAction(block: () -> Unit) {
        action = block
    }

    override fun onLogout(logoutCause: LogoutCause) {
        action.invoke()
    }
}
