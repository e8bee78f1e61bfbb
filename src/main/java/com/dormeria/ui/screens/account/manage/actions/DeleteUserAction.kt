/*
 * Contract for account deletion with a Success or Failure result; the Binder module binds
 * DefaultDeleteUserAction to it.
 */
package com.dormeria.ui.screens.account.manage.actions

import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface DeleteUserAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        object Success : Result()
        object Failure : Result()
    }

    @Module
    interface Binder {
        @Binds
        fun provideRequestUserDeletionAction(action: DefaultDeleteUserAction): DeleteUserAction
    }
}
