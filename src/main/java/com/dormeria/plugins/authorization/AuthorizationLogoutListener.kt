/*
 * On every logout, whatever the cause, it empties the auth repository, which drops the stored
 * access token and user id.
 */
package com.dormeria.plugins.authorization

import com.dormeria.lifecycle.LogoutCause
import com.dormeria.lifecycle.LogoutListener
import javax.inject.Inject

internal class AuthorizationLogoutListener @Inject constructor(
    private val userAuthRepository: UserAuthRepository
) : LogoutListener {

    override fun onLogout(logoutCause: LogoutCause) {
        userAuthRepository.clear()
    }
}
