/*
 * Dagger module binding DefaultMenuIconDelegate as MenuIconDelegate, with no PrimeRegistrar entry.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import dagger.Binds
import dagger.Module

@Module
internal abstract class MenuIconDelegateModule {

    @Binds
    abstract fun bindDelegate(implementation: DefaultMenuIconDelegate): MenuIconDelegate
}
