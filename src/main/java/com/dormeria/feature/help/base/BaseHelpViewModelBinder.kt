/*
 * Dagger binding from the base help view model to its default implementation.
 */
package com.dormeria.feature.help.base

import dagger.Binds
import dagger.Module

@Module
internal abstract class BaseHelpViewModelBinder {
    @Binds
    abstract fun bind(impl: DefaultBaseHelpViewModel): BaseHelpViewModel
}
