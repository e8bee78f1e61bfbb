/*
 * Binds DefaultBottomSheetDelegate as BottomSheetDelegate, and adds no prime registrar.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import dagger.Binds
import dagger.Module

@Module
internal abstract class BottomSheetDelegateModule {

    @Binds
    abstract fun bindDelegate(
        implementation: DefaultBottomSheetDelegate
    ): BottomSheetDelegate
}
