package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment

import com.dormeria.domain.payment.models.PaymentMethod

import dagger.Binds
import dagger.Module

/**
 * Pays outstanding money and reports the outcome as a [Result].
 */
interface PayOutstandingMoneyAction {

    /**
     * Suspends until the attempt resolves to a Result. Stripe3DSecure means nothing is paid yet,
     * and confirmPayment still has to be called.
     */
    suspend operator fun invoke(
        fragment: Fragment,
        paymentAmount: Int,
        rideIds: List<String>,
        paymentMethod: PaymentMethod,
    ): Result

    /**
     * Sealed, so a when over Result covers every outcome without an else branch.
     */
    sealed class Result {

        /**
         * The outstanding money has been paid.
         */
        object Success : Result()

        /**
         * The action can currently not be completed and requires 3D secure authorization.
         * The 3D secure authorization can be completed by calling [confirmPayment].
         */
        data class Stripe3DSecure(
            val confirmPayment: suspend (hostFragment: Fragment) -> Unit,
        ) : Result()

        /**
         * The amount could not be paid.
         */
        object Failure : Result()
    }

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(impl: DefaultPayOutstandingMoneyAction): PayOutstandingMoneyAction
    }
}
