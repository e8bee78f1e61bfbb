/*
 * A sealed hierarchy restricts the state to either the bare Initial object or a data-carrying
 * Ready.
 */
package com.dormeria.feature.user.referrals.prompt

internal sealed class State {
    object Initial : State()
    /**
     * As a data class, two Ready states with identical fields compare equal.
     */
    data class Ready(
        val productName: String,
        val description: String,
        val invitesLeft: Int,
        val code: String,
        val appUrl: String
    ) : State()
}
