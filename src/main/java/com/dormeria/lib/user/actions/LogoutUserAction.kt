/*
 * Contract for logging the user out, with a nested Dagger module that binds
 * DefaultLogoutUserAction to it.
 */
package com.dormeria.lib.user.actions

import dagger.Binds
import dagger.Module

interface LogoutUserAction {

    operator fun invoke()

    @Module
    interface Binder {
        @Binds
        fun provideLogoutUserAction(action: DefaultLogoutUserAction): LogoutUserAction
    }
}
