/*
 * Dagger module binding DefaultConfigureTimePickerAction as the ConfigureTimePickerAction
 * implementation.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class ConfigureTimePickerActionModule {

    @Binds
    abstract fun bind(implementation: DefaultConfigureTimePickerAction): ConfigureTimePickerAction
}
