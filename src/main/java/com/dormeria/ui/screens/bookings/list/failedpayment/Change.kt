/*
 * Represents, as one sealed type, both user input on the failed-payment screen (method selection,
 * clicks, reload, Stripe activity results) and the outcomes of paying and of the initial load, so
 * a `when` over it can be exhaustive. `Pay` and `InitialLoad` are plain namespace objects and are
 * not `Change` values themselves.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.bookings.list.Booking

sealed class Change {

    data class PaymentMethodSelected(val index: Int) : Change()
    data class RetryClicked(val fragment: Fragment) : Change()
    data class RideClicked(val rideId: String) : Change()

    data class PayClicked(val fragment: Fragment) : Change()
    object PayByClicked : Change()
    object Reload : Change()
    /**
     * Carries the raw activity result for Stripe to interpret; `data` may be null.
     */
    data class StripeResult(val requestCode: Int, val data: Intent?) : Change()

    object Pay {
        object Success : Change()
        object Failure : Change()
        /**
         * The confirmation step needs a `Fragment`, so it is handed over as a suspend function for
         * the UI side to invoke.
         */
        data class Stripe3DSecure(val confirmPayment: suspend (Fragment) -> Unit) : Change()
    }

    object InitialLoad {
        /**
         * Everything the screen needs after loading, including the outstanding amount both as a
         * number and as display text.
         */
        data class Success(
            val paymentAmount: Int,
            val paymentAmountText: TextRef,
            val bookings: List<Booking>,
            val paymentMethods: List<PaymentMethod>,
            val preferredPaymentMethod: PaymentMethod?
        ) : Change()

        object Failed : Change()
    }
}
