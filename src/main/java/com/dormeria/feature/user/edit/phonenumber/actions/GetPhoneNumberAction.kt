/*
 * Declares the phone-number lookup as an invokable returning an Observable of Success or Failure,
 * plus a Dagger module binding DefaultGetPhoneNumberAction to it.
 */
package com.dormeria.feature.user.edit.phonenumber.actions

import dagger.Binds
import io.reactivex.Observable

internal interface GetPhoneNumberAction {
    operator fun invoke(): Observable<Result>

    sealed class Result {
        data class Success(val phoneNumber: String) : Result()
        object Failure : Result()
    }

    @dagger.Module
    interface Binder {
        @Binds
        fun provideGetPhoneNumberAction(action: DefaultGetPhoneNumberAction): GetPhoneNumberAction
    }
}
