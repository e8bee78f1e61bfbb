/*
 * Actions the add-card knot's reducer emits: Stripe became ready, create a card from CardParams,
 * save a returned activity result, or show an error.
 */
package com.dormeria.feature.payment.stripe.addcard

import android.content.Intent
import com.dormeria.textref.TextRef
import com.stripe.android.model.CardParams

sealed class Action {
    object StripeInitialised : Action()
    data class Create(
        val cardParams: CardParams
    ) : Action()

    data class Save(val requestCode: Int, val data: Intent?) : Action()
    data class Failure(val error: TextRef) : Action()
}
