/*
 * Contract for paying for a booked ride, with a nested Dagger module that binds
 * DefaultPurchaseBookingAction as its implementation.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.domain.payment.models.PaymentMethod
import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface PurchaseBookingAction {

    /**
     * Success carries Unit, so callers learn only that the payment went through, and paymentMethod
     * may be null.
     */
    operator fun invoke(
        hostFragment: Fragment,
        rideId: String,
        rideVersion: Int,
        paymentMethod: PaymentMethod?
    ): Single<PurchaseResult<Unit>>

    @Module
    abstract class Binder {

        @Binds
        internal abstract fun bind(
            impl: DefaultPurchaseBookingAction
        ): PurchaseBookingAction
    }
}
