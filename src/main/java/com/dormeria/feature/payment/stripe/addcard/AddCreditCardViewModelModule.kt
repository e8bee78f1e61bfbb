/*
 * Tells Dagger to supply DefaultAddCreditCardViewModel wherever an AddCreditCardViewModel is
 * injected.
 */
package com.dormeria.feature.payment.stripe.addcard

import dagger.Binds
import dagger.Module

@Module
internal abstract class AddCreditCardViewModelModule {

    /**
     * Dagger needs no body here, but the parameter type must itself be injectable.
     */
    @Binds
    abstract fun addCreditCard(viewModel: DefaultAddCreditCardViewModel): AddCreditCardViewModel
}
