/*
 * Sealed set of inputs for the LogPay account flow: loading initial data for an ISO code,
 * submitting the filled form, and reporting a failure with display text.
 */
package com.dormeria.feature.payment.logpay.account

import com.dormeria.feature.payment.logpay.actions.SubmitFormAction
import com.dormeria.textref.TextRef

internal sealed class Action {

    data class LoadInitialData(val isoCode: String) : Action()

    /**
     * Only type may be null, and all fields except gender and type are plain strings.
     */
    data class SubmitForm(
        val firstName: String,
        val lastName: String,
        val email: String,
        val gender: Gender,
        val dateOfBirth: String,
        val street: String,
        val zipCode: String,
        val city: String,
        val selectedCountry: String,
        val type: SubmitFormAction.LogPayType?,
    ) : Action()

    data class Failure(val message: TextRef) : Action()
}
