/*
 * Runs the block last given to setLogoutAction on every logout and ignores the cause; calling
 * onLogout before setLogoutAction throws UninitializedPropertyAccessException.
 */
package com.dormeria.marketing

import com.dormeria.lifecycle.LogoutCause
import com.dormeria.lifecycle.LogoutListener

class MarketingManagerLogoutListener : LogoutListener {

    private lateinit var action: () -> Unit

    fun setLogoutAction(block: () -> Unit) {
        action = block
    }

    override fun onLogout(logoutCause: LogoutCause) {
        action()
    }
}
