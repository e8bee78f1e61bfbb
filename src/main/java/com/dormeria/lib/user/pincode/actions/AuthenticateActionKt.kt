/*
 * Converts a stream of RequestUserAuthenticationAction results into AuthenticateResult values one
 * item at a time with map, so the source Single's errors pass through unmapped.
 */
@file:JvmName("AuthenticateActionKt")

package com.dormeria.lib.user.pincode.actions

import com.dormeria.lib.user.pincode.actions.AuthenticateAction.AuthenticateResult

import io.reactivex.Single

internal fun Single<RequestUserAuthenticationAction.Result>.mapToAuthenticateResult(): Single<AuthenticateResult> {
    return map { result ->
        when (result) {
            is RequestUserAuthenticationAction.Result.Success.Registered ->
                AuthenticateResult.Success.AllClear
            // The source's connectivity failures arrive as Failure, so they surface here as
            // UnknownError carrying the source's no-connection message.
            RequestUserAuthenticationAction.Result.Success.NotRegistered -> AuthenticateResult.Success.NotRegistered
            is RequestUserAuthenticationAction.Result.Failure -> AuthenticateResult.UnknownError(result.message)
            // Interrupted keeps no text, unlike Failure, so it yields an UnknownError with a null
            // message.
            RequestUserAuthenticationAction.Result.Interrupted -> AuthenticateResult.UnknownError(message = null)
        }
    }
}
