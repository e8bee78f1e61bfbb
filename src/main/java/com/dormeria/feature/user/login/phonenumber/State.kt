/*
 * Initial holds no data, while Idle and SendingNumber carry the number and three nullable link
 * URLs.
 */
package com.dormeria.feature.user.login.phonenumber

internal sealed class State {
    object Initial : State()
    data class Idle(
        val number: String,
        val privacyPolicyUrl: String?,
        val termsOfServiceUrl: String?,
        val imprintUrl: String?,
    ) : State()

    /**
     * It has the same fields as Idle, so a change between the two keeps that data.
     */
    data class SendingNumber(
        val number: String,
        val privacyPolicyUrl: String?,
        val termsOfServiceUrl: String?,
        val imprintUrl: String?,
    ) : State()
}
