/*
 * Dagger module that supplies DefaultServiceAreaCreator wherever a ServiceAreaCreator is injected.
 */
package com.dormeria.plugins.servicearea

import dagger.Binds
import dagger.Module

@Module
abstract class ServiceAreaCreatorBinder {
    @Binds
    internal abstract fun bind(implementation: DefaultServiceAreaCreator): ServiceAreaCreator
}
