/*
 * Registers RideStatusViewModelHolder in Dagger's multibound map of ViewModels, keyed by its own
 * class, so it can be looked up by that class.
 */
package com.dormeria.ui.screens.ride.status

import androidx.lifecycle.ViewModel
import com.dormeria.dagger.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface RideStatusViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(RideStatusViewModelHolder::class)
    fun viewModel(viewModel: RideStatusViewModelHolder): ViewModel
}
