/*
 * Declares an action that takes a phone number and a PIN and emits one result: one of two success
 * kinds, a taken phone number, a connectivity error, or an unknown error.
 */
package com.dormeria.lib.user.pincode.actions

import com.dormeria.textref.TextRef

import io.reactivex.Single

interface AuthenticateAction {
    fun invoke(phone: String, pin: String): Single<AuthenticateResult>

    sealed class AuthenticateResult {
        sealed class Success : AuthenticateResult() {
            object NotRegistered : Success()
            object AllClear : Success()
        }

        object PhoneNumberTaken : AuthenticateResult()
        object ConnectivityError : AuthenticateResult()
        // The message is nullable, so callers need a fallback text when it is absent.
        data class UnknownError(val message: TextRef?) : AuthenticateResult()
    }
}
