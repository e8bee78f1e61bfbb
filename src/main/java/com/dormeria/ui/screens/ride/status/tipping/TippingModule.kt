/*
 * Dagger bindings for tipping. The default view model implementation is entered into the
 * view-model map under the abstract TippingDialogViewModel key, which is the class the dialog
 * requests from the factory. Two action interfaces are also bound to their default
 * implementations.
 */
package com.dormeria.ui.screens.ride.status.tipping

import androidx.lifecycle.ViewModel
import com.dormeria.dagger.ViewModelKey
import com.dormeria.ui.screens.ride.status.actions.DefaultLoadPaymentSetupAction
import com.dormeria.ui.screens.ride.status.actions.LoadPaymentSetupAction
import com.dormeria.ui.screens.ride.status.tipping.actions.DefaultLoadInitialTippingDataAction
import com.dormeria.ui.screens.ride.status.tipping.actions.LoadInitialTippingDataAction
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface TippingModule {
    /**
     * The key must be the abstract class the dialog requests, not the implementation class, or the
     * factory lookup would not find it.
     */
    @ViewModelKey(TippingDialogViewModel::class)
    @Binds
    @IntoMap
    fun tippingDialog(viewModel: DefaultTippingDialogViewModel): ViewModel

    @Binds
    fun loadPaymentSetupAction(action: DefaultLoadPaymentSetupAction): LoadPaymentSetupAction

    @Binds
    fun bindLoadInitialTippingData(action: DefaultLoadInitialTippingDataAction): LoadInitialTippingDataAction
}
