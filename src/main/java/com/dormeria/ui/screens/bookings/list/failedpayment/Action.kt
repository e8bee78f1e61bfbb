package com.dormeria.ui.screens.bookings.list.failedpayment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef

/**
 * Sealed class hierarchy of all possible actions.
 */
sealed class Action {
    /** Action for loading all initial data. */
    object LoadInitialData : Action()

    /**
     * Sealed class hierarchy of all signals.
     */
    sealed class Signal : Action() {
        /**
         * A signal to navigate to the ride status.
         * @property rideId the [String] representation of the ride's id
         */
        data class NavigateToRideStatus(val rideId: String) : Signal()

        /**
         * A signal to show the given payment methods.
         * @property paymentMethods a list of the given payment methods
         */
        data class ShowPaymentMethods(val paymentMethods: List<String>) : Signal()

        /**
         * A signal to show a message
         * @property message the actual message
         * @property withRetry indicates whether retry is possible
         */
        data class ShowMessage(val message: TextRef, val withRetry: Boolean) : Signal()

        /** A signal to perform a Stripe 3D Secure action. */
        data class Stripe3DSecure(val confirmPayment: suspend (Fragment) -> Unit) : Signal()
    }

    /** Action for repaying the given amount. */
    data class Pay(
        val fragment: Fragment,
        val paymentAmount: Int,
        val rideIds: List<String>,
        val paymentMethod: PaymentMethod,
    ) : Action()

    /** Action carrying a Stripe result with its request code and data. */
    data class StripeResult(val requestCode: Int, val data: Intent?) : Action()
}
