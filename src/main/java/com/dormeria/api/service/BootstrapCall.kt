/*
 * Fetches the bootstrap data with the access token from tokenService, maps it through
 * BootstrapMapper, and converts any stream error to an error Result via ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBootstrap

import io.reactivex.SingleSource

import java.util.concurrent.Callable

internal class BootstrapCall<V>(
    private val service: DefaultIokiService,
    private val tokenService: DefaultIokiService
) : Callable<SingleSource<Result<ApiBootstrap>>> {
    override fun call(): SingleSource<Result<ApiBootstrap>> {
        return service.iokiApi.getBootstrap(tokenService.accessToken)
            .map(BootstrapMapper<ApiBootstrap, ApiBootstrap>(service))
            .onErrorReturn(ErrorToResult)
    }
}
