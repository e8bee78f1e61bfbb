/*
 * Dagger module that supplies DefaultSnackbarDelegate wherever a SnackbarDelegate is injected.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import dagger.Binds
import dagger.Module

@Module
internal abstract class SnackbarDelegateModule {
    @Binds
    abstract fun bindDelegate(implementation: DefaultSnackbarDelegate): SnackbarDelegate
}
