/*
 * Registers DefaultCreditCardListViewModel in Dagger's ViewModel map under the
 * CreditCardListViewModel key.
 */
package com.dormeria.ui.screens.payment.cards

import androidx.lifecycle.ViewModel
import com.dormeria.dagger.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class CreditCardListViewModelModule {

    /**
     * Lookups by the abstract type get this implementation.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CreditCardListViewModel::class)
    internal abstract fun creditCard(viewModel: DefaultCreditCardListViewModel): ViewModel
}
