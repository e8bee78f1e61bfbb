/*
 * Contract for the preferences-deleting action, with a nested Dagger module that binds
 * DefaultDeletePreferencesAction as its implementation.
 */
package com.dormeria.lib.user.actions

import dagger.Binds
import dagger.Module

interface DeletePreferencesAction {

    operator fun invoke()

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun provideDeletePreferencesAction(
            action: DefaultDeletePreferencesAction
        ): DeletePreferencesAction
    }
}
