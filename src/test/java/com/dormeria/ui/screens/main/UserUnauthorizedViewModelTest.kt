/*
 * Passes a logout by the user and then one by the backend through the listener the view model
 * observes. It expects a request for the login screen each time, but only one error message.
 */
package com.dormeria.ui.screens.main

import com.dormeria.lifecycle.LogoutCause
import org.junit.Test

class UserUnauthorizedViewModelTest {

    @Test
    fun everyLogoutShowsTheLoginButOnlyTheBackendsShowsTheSessionExpiredMessage() {
        val logoutListener = LoginRequiringLogoutListener()
        val viewModel = UserUnauthorizedViewModel(logoutListener)
        val loginScreen = viewModel.actionShowLoginScreen.test()
        val message = viewModel.actionShowErrorMessage.test()

        logoutListener.onLogout(LogoutCause.USER)
        logoutListener.onLogout(LogoutCause.BACKEND)

        loginScreen.assertValueCount(2)
        message.assertValueCount(1)
    }
}
