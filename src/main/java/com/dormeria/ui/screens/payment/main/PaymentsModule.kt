/*
 * Dagger module that puts DefaultPaymentsViewModel into the ViewModel map under the
 * PaymentsViewModel key and binds the menu-items action as one singleton-scoped instance.
 */
package com.dormeria.ui.screens.payment.main

import androidx.lifecycle.ViewModel
import com.dormeria.dagger.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton

@Module
internal abstract class PaymentsModule {

    @Binds
    @IntoMap
    @ViewModelKey(PaymentsViewModel::class)
    abstract fun bindViewModel(viewModel: DefaultPaymentsViewModel): ViewModel

    @Singleton
    @Binds
    abstract fun bindActions(actions: DefaultGetPaymentMenuItemsAction): GetPaymentMenuItemsAction
}
