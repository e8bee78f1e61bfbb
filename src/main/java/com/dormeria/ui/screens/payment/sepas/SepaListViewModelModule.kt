package com.dormeria.ui.screens.payment.sepas

import androidx.lifecycle.ViewModel
import com.dormeria.dagger.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * [Module] that defines which [SepaListViewModel] implementation will be used.
 */
@Module
internal abstract class SepaListViewModelModule {
    /**
     * Keyed by the abstract class, so a lookup for SepaListViewModel yields
     * DefaultSepaListViewModel.
     */
    @ViewModelKey(SepaListViewModel::class)
    @Binds
    @IntoMap
    internal abstract fun sepaList(viewModel: DefaultSepaListViewModel): ViewModel
}
