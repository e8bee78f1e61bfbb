/*
 * Dagger module that supplies DefaultServiceAreaDelegate wherever a ServiceAreaDelegate is
 * injected.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import dagger.Binds
import dagger.Module

@Module
internal abstract class ServiceAreaDelegateModule {
    @Binds
    abstract fun bindDelegate(implementation: DefaultServiceAreaDelegate): ServiceAreaDelegate
}
