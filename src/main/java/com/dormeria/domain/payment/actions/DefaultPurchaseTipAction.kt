/*
 * Sends a tip for a ride through PurchaseAction's payment flow. The PayPal secure element that
 * flow supplies goes to sendTip together with the amount and the converted payment method.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiCreateTipRequest
import com.dormeria.api.service.IokiService
import com.dormeria.domain.payment.actions.util.toApiPaymentMethod
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single
import javax.inject.Inject

internal class DefaultPurchaseTipAction @Inject constructor(
    private val iokiService: IokiService,
    private val purchaseAction: PurchaseAction
) : PurchaseTipAction {
    override fun invoke(
        hostFragment: Fragment,
        rideId: String,
        amount: Int,
        paymentMethod: PaymentMethod
    ) = Single.defer {
        // Because this sits inside Single.defer, PurchaseAction is only invoked once the result is
        // subscribed, so each subscription starts its own payment flow and tip request.
        purchaseAction(hostFragment, paymentMethod) { paypalSecureElement ->
            val request = ApiCreateTipRequest(
                amount = amount,
                paymentMethod = paymentMethod.toApiPaymentMethod(),
                paypalSecureElement = paypalSecureElement
            )
            iokiService.sendTip(
                rideId = rideId,
                request = request
            ).toPurchaseActionResult()
        }
    }
}
