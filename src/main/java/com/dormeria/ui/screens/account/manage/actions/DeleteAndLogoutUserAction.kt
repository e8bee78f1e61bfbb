/*
 * Contract for deleting the account and then logging out, with a two-value result and a Dagger
 * module that binds the default implementation.
 */
package com.dormeria.ui.screens.account.manage.actions

import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface DeleteAndLogoutUserAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        object Success : Result()
        object Failure : Result()
    }

    @Module
    interface Binder {
        @Binds
        fun provideDeleteAndLogoutUserAction(action: DefaultDeleteAndLogoutUserAction): DeleteAndLogoutUserAction
    }
}
