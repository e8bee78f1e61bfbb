/*
 * Declares the two asynchronous steps of adding a card: create it, then save it from the result
 * Intent that Stripe returns. Also builds the setup-intent confirm parameters.
 */
package com.dormeria.feature.payment.stripe.addcard

import android.content.Intent
import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import io.reactivex.Single

internal interface AddCreditCardActions {
    fun createCreditCard(cardParams: CardParams): Single<CreditCardCreationResult>
    fun saveCreditCard(requestCode: Int, data: Intent?): Single<CreditCardSaveResult>
}

/**
 * Wraps the card details as card payment-method params and pairs them with the setup intent's
 * client secret.
 */
internal fun createConfirmParams(
    cardParams: CardParams,
    clientSecret: String
): ConfirmSetupIntentParams {
    val paymentMethodCreateParams = PaymentMethodCreateParams.createCard(cardParams)
    return ConfirmSetupIntentParams.create(
        paymentMethodCreateParams,
        clientSecret
    )
}
