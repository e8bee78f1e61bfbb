/*
 * Declares a callable action that emits one support-email result: the address, a connectivity
 * error, or a general failure.
 */
package com.dormeria.lib.user.pincode.actions

import io.reactivex.Single

interface GetSupportEmailAddressAction {
    operator fun invoke(): Single<SupportResult>

    sealed class SupportResult {
        data class Success(val email: String) : SupportResult()

        object Failure : SupportResult()
        object ConnectivityError : SupportResult()
    }
}
