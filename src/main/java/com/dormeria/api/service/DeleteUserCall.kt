/*
 * Issues the delete-user request with tokenService's access token, maps the response through
 * DeleteUserMapper to Result<Unit>, and converts stream errors via ErrorToResult.
 */
package com.dormeria.api.service

import io.reactivex.SingleSource

import java.util.concurrent.Callable

internal class DeleteUserCall<V>(
    private val service: DefaultIokiService,
    private val tokenService: DefaultIokiService
) : Callable<SingleSource<Result<Unit>>> {
    override fun call(): SingleSource<Result<Unit>> {
        return service.iokiApi.deleteUser(tokenService.accessToken)
            .map(DeleteUserMapper<Unit, Unit>(service))
            .onErrorReturn(ErrorToResult)
    }
}
