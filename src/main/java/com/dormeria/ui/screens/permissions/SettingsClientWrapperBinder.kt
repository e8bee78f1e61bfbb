/*
 * Dagger module that binds SettingsClientWrapperImpl as the SettingsClientWrapper implementation.
 */
package com.dormeria.ui.screens.permissions

import dagger.Binds
import dagger.Module

@Module
interface SettingsClientWrapperBinder {
    @Binds
    fun bind(implementation: SettingsClientWrapperImpl): SettingsClientWrapper
}
