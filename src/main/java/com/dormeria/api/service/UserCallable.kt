/*
 * Fetches the authenticated user with the token that tokenSource holds when call() runs.
 * UserMapper converts the reply into a Result, and ErrorToResult supplies the Result when the
 * stream errors.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiAuthenticatedUser
import io.reactivex.SingleSource
import java.util.concurrent.Callable

class UserCallable<V>(
        private val service: DefaultIokiService,
        private val tokenSource: DefaultIokiService
) : Callable<SingleSource<out Result<ApiAuthenticatedUser>>> {
    override fun call() = service.iokiApi
            .getUser(tokenSource.accessToken)
            .map(UserMapper<ApiAuthenticatedUser, V>(service))
            .onErrorReturn(ErrorToResult)
}
