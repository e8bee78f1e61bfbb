/*
 * Dagger component that builds the Stripe card and SEPA view models from the shared base and
 * payment-action components plus the card, SEPA and Stripe modules. Callers get it through build()
 * and then ask it for either view model.
 */
package com.dormeria.feature.payment.stripe

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.feature.payment.stripe.addcard.AddCreditCardModule
import com.dormeria.feature.payment.stripe.addcard.AddCreditCardViewModel
import com.dormeria.feature.payment.stripe.addsepa.AddSepaModule
import com.dormeria.feature.payment.stripe.addsepa.AddSepaViewModel
import com.dormeria.lib.stripe.StripeInitAction
import com.dormeria.lib.stripe.StripeModule
import dagger.Component

@Component(
    dependencies = [
        BaseComponent::class,
        PaymentActionsComponent::class
    ],
    modules = [
        AddCreditCardModule::class,
        AddSepaModule::class,
        StripeModule::class,
        StripeInitAction.Binder::class
    ]
)
internal interface StripePaymentComponent {

    fun addCreditCardViewModel(): AddCreditCardViewModel
    fun addSepaViewModel(): AddSepaViewModel

    companion object {
        /**
         * Takes both parent components from their companion instance properties; every call makes
         * a new generated component.
         */
        fun build(): StripePaymentComponent =
            DaggerStripePaymentComponent.builder()
                .baseComponent(BaseComponent.instance)
                .paymentActionsComponent(PaymentActionsComponent.instance)
                .build()
    }
}
