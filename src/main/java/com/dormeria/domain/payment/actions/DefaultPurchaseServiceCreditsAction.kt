/*
 * Buys a service credit package through PurchaseAction's payment flow. The lambda receives the
 * PayPal secure element from that flow and packs it, with cost, value and the converted payment
 * method, into an ApiPurchasingCreditPackage. It returns the purchaseCreditPackage response as a
 * PurchaseResult.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiPurchasingCreditPackage
import com.dormeria.api.service.IokiService
import com.dormeria.domain.payment.actions.util.toApiPaymentMethod
import com.dormeria.domain.payment.models.PaymentMethod
import javax.inject.Inject

internal class DefaultPurchaseServiceCreditsAction @Inject constructor(
    private val action: PurchaseAction,
    private val iokiService: IokiService
) : PurchaseServiceCreditsAction {
    override fun invoke(
        hostFragment: Fragment,
        cost: Int,
        value: Int,
        paymentMethod: PaymentMethod
    ) = action(hostFragment, paymentMethod) { paypalSecureElement ->
        val apcp = ApiPurchasingCreditPackage(
            cost = cost,
            value = value,
            paymentMethod = paymentMethod.toApiPaymentMethod(),
            paypalSecureElement = paypalSecureElement
        )
        // cost and value go to the service exactly as the caller passed them.
        iokiService.purchaseCreditPackage(apcp).toPurchaseActionResult()
    }
}
