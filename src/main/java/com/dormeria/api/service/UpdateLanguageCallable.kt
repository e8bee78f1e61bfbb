/*
 * Sends a language update that carries only the access token and no body, maps the reply with
 * UpdateLanguageResultMapper and turns stream errors into a Result via ErrorToResult.
 */
package com.dormeria.api.service

import io.reactivex.SingleSource
import java.util.concurrent.Callable

class UpdateLanguageCallable(
    private val service: DefaultIokiService,
    private val tokenSource: DefaultIokiService,
) : Callable<SingleSource<out Result<Unit>>> {
    override fun call(): SingleSource<out Result<Unit>> = service.iokiApi.updateLanguage(
        this.tokenSource.accessToken
)
        .map(UpdateLanguageResultMapper(service))
        .onErrorReturn(ErrorToResult)
}
