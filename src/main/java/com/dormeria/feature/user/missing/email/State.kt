/*
 * Ready and Saving both expose the email through WithUserData, so code can read it without
 * matching each case; Done carries none.
 */
package com.dormeria.feature.user.missing.email

internal sealed class State {

    sealed interface WithUserData {
        val email: String
    }

    data class Ready(
        override val email: String,
    ) : State(), WithUserData

    data class Saving(
        override val email: String,
    ) : State(), WithUserData

    object Done : State()

}
