/*
 * Dagger module that binds AddCreditCardActions to DefaultAddCreditCardActions, built from the
 * payment-method action, the API service and the Stripe adapter. It also pulls in the view model
 * bindings through its includes.
 */
package com.dormeria.feature.payment.stripe.addcard

import com.dormeria.api.service.IokiService
import com.dormeria.domain.payment.actions.AddStripePaymentMethodAction
import com.dormeria.lib.stripe.StripeAdapter
import dagger.Module
import dagger.Provides

@Module(includes = [AddCreditCardViewModelModule::class])
internal class AddCreditCardModule {

    /**
     * Has no scope annotation, so each injection gets a new DefaultAddCreditCardActions.
     */
    @Provides
    fun providesAddCreditCardActions(
        addStripePaymentMethodAction: AddStripePaymentMethodAction,
        iokiService: IokiService,
        stripeAdapter: StripeAdapter
    ): AddCreditCardActions =
        DefaultAddCreditCardActions(
            addStripePaymentMethodAction,
            iokiService,
            stripeAdapter
        )
}
