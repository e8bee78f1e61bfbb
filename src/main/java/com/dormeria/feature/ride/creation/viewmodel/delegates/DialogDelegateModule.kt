/*
 * Dagger module that binds DefaultDialogDelegate as the implementation injected for
 * DialogDelegate.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import dagger.Binds
import dagger.Module

@Module
internal abstract class DialogDelegateModule {

    @Binds
    abstract fun bindDelegate(implementation: DefaultDialogDelegate): DialogDelegate
}
