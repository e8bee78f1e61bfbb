/*
 * Submits a sign-up request wrapped in ApiBody, maps the reply through SignUpResultMapper and
 * turns any stream error, including one thrown by that mapper, into a Result via ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiSignUpRequest
import io.reactivex.SingleSource
import java.util.concurrent.Callable

class SignUpCallable(
    private val service: DefaultIokiService,
    private val tokenSource: DefaultIokiService,
    private val request: ApiSignUpRequest,
) : Callable<SingleSource<out Result<ApiAuthenticatedUser>>> {
    /**
     * The token is read afresh on each call.
     */
    override fun call(): SingleSource<out Result<ApiAuthenticatedUser>> = service.iokiApi.signUp(
        this.tokenSource.accessToken,
        ApiBody(request)
    )
        .map(SignUpResultMapper(service))
        .onErrorReturn(ErrorToResult)
}
