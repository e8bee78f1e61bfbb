/*
 * Contract for paying a tip of a given amount on a ride with a required payment method, emitting
 * the created ApiTip, with a nested Dagger module that binds DefaultPurchaseTipAction.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiTip
import com.dormeria.domain.payment.models.PaymentMethod
import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface PurchaseTipAction {

    operator fun invoke(
        hostFragment: Fragment,
        rideId: String,
        amount: Int,
        paymentMethod: PaymentMethod
    ): Single<PurchaseResult<ApiTip>>

    @Module
    abstract class Binder {

        @Binds
        internal abstract fun bind(
            impl: DefaultPurchaseTipAction
        ): PurchaseTipAction
    }
}
