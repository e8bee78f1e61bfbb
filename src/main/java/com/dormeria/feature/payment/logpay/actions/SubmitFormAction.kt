/*
 * Invokable action that submits a LogPay account form and emits, on a Single, success with an
 * optional URL or a data-less failure, together with the form, gender and payment-type types it
 * accepts.
 */
package com.dormeria.feature.payment.logpay.actions

import io.reactivex.Single

interface SubmitFormAction {
    operator fun invoke(form: LogPayForm): Single<Result>

    sealed class Result {
        // url is nullable, so a success can still carry no URL.
        data class Success(val url: String?) : Result()
        object Failure : Result()
    }

    /**
     * Every field but type is non-null; a null type reaches the API request as no payment type.
     */
    data class LogPayForm(
        val gender: Gender,
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String,
        val emailAddress: String,
        val recipient: String,
        val streetWithHouseNo: String,
        val zipCode: String,
        val place: String,
        val country: String,
        val type: LogPayType?
    )

    enum class Gender { MALE, FEMALE, DIVERSE }

    enum class LogPayType {
        CARD,
        SEPA_DEBIT,
        PAYPAL
    }
}
