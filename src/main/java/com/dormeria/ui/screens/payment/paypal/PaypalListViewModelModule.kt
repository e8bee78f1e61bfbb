/*
 * Binds the abstract PaypalListViewModel to DefaultPaypalListViewModel so the component can
 * provide it.
 */
package com.dormeria.ui.screens.payment.paypal

import dagger.Binds
import dagger.Module

@Module
internal abstract class PaypalListViewModelModule {

    @Binds
    abstract fun bindPaypalListViewModel(implementation: DefaultPaypalListViewModel): PaypalListViewModel
}
