/*
 * Handles a lost session: Enabled replaces all workflows with the authentication destination and
 * hands a session-expired message to the given callback, while Disabled ignores both calls.
 */
package com.dormeria.ui.screens.strategies

import com.dormeria.R
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef

internal sealed class UserUnauthorizedStrategy {

    abstract fun showLoginScreen(navigator: Navigator)

    abstract fun showErrorMessage(showMessage: (TextRef) -> Unit)

    object Enabled : UserUnauthorizedStrategy() {

        override fun showLoginScreen(navigator: Navigator) {
            navigator.replaceAllWorkflows(Destination.User.Authentication)
        }

        // The caller decides how the message is displayed; this only supplies the string resource.
        override fun showErrorMessage(showMessage: (TextRef) -> Unit) {
            showMessage(TextRef.stringRes(R.string.common_session_expired))
        }
    }

    object Disabled : UserUnauthorizedStrategy() {

        override fun showLoginScreen(navigator: Navigator) = Unit

        override fun showErrorMessage(showMessage: (TextRef) -> Unit) = Unit
    }
}
