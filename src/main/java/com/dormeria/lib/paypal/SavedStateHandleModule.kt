/*
 * Dagger module that hands out one fixed SavedStateHandle, so the injected view-model constructor
 * can receive it.
 */
package com.dormeria.lib.paypal

import androidx.lifecycle.SavedStateHandle

import dagger.Module
import dagger.Provides

@Module
class SavedStateHandleModule(private val handle: SavedStateHandle) {
    @Provides
    fun provideSavedStateHandle() = handle
}
