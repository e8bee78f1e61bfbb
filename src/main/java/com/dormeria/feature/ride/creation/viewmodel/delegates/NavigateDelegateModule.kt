/*
 * Dagger module that supplies DefaultNavigateDelegate wherever a NavigateDelegate is injected.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import dagger.Binds
import dagger.Module

@Module
internal abstract class NavigateDelegateModule {
    @Binds
    abstract fun bindDelegate(implementation: DefaultNavigateDelegate): NavigateDelegate
}
