/*
 * Dagger module that supplies DefaultAddPaypalViewModel wherever AddPaypalViewModel is requested.
 */
package com.dormeria.lib.paypal

import dagger.Binds
import dagger.Module

@Module
internal abstract class AddPaypalViewModelModule {

    @Binds
    abstract fun bindAddPaypalPaymentMethodViewModel(viewModel: DefaultAddPaypalViewModel): AddPaypalViewModel

}
