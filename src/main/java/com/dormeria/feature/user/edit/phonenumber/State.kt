/*
 * Defines a closed set of screen states: Init carries nothing, while Verifying, NotVerified and
 * Verified each expose a phone number and hint through WithPhoneNumber.
 */
package com.dormeria.feature.user.edit.phonenumber

internal sealed class State {

    object Init : State()

    sealed interface WithPhoneNumber {
        val phoneNumber: String
        val phoneNumberHint: String
    }

    data class Verifying(
        override val phoneNumber: String,
        override val phoneNumberHint: String
    ) : State(), WithPhoneNumber

    /**
     * The only state with defaults, an empty number and a false invalid flag, so it can be built
     * from the hint alone.
     */
    data class NotVerified(
        override val phoneNumber: String = "",
        override val phoneNumberHint: String,
        val isPhoneNumberInvalid: Boolean = false
    ) : State(), WithPhoneNumber

    data class Verified(
        override val phoneNumber: String,
        override val phoneNumberHint: String
    ) : State(), WithPhoneNumber
}
