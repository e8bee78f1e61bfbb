/*
 * On logout, for any cause, clears the session component from every holder, undoing what
 * DefaultStartSessionAction set.
 */
package com.dormeria.session

import com.dormeria.SessionComponentHolder
import com.dormeria.dagger.component.SessionComponent
import com.dormeria.lifecycle.LogoutCause
import com.dormeria.lifecycle.LogoutListener

class EndSessionLogoutListener(
    private val sessionComponentHolders: List<SessionComponentHolder<in SessionComponent>>
) : LogoutListener {

    override fun onLogout(logoutCause: LogoutCause) {
        sessionComponentHolders.forEach { it.instance = null }
    }
}
