/*
 * Buys a personal discount type with the given payment method. PurchaseAction runs the payment
 * flow and passes its PayPal secure element to the lambda. The lambda builds the purchase request
 * and converts the service response with toPurchaseActionResult.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiPersonalDiscountPurchaseRequest
import com.dormeria.api.service.IokiService
import com.dormeria.domain.payment.actions.util.toApiPaymentMethod
import com.dormeria.domain.payment.models.PaymentMethod
import javax.inject.Inject

internal class DefaultPurchasePersonalDiscountAction @Inject constructor(
    private val action: PurchaseAction,
    private val iokiService: IokiService
) : PurchasePersonalDiscountAction {
    override fun invoke(
        hostFragment: Fragment,
        personalDiscountTypeId: String,
        paymentMethod: PaymentMethod
    ) = action(hostFragment, paymentMethod) { paypalSecureElement ->
        val request = ApiPersonalDiscountPurchaseRequest(
            personalDiscountTypeId = personalDiscountTypeId,
            paymentMethod = paymentMethod.toApiPaymentMethod(),
            paypalSecureElement = paypalSecureElement
        )

        // The converted Single becomes the result of the whole action.
        iokiService.purchasePersonalDiscount(request).toPurchaseActionResult()
    }
}
