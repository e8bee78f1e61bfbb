/*
 * Sends a tip for one ride, wrapping the request in ApiBody, mapping the reply with
 * TipResponseMapper and turning stream errors into a Result via ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiCreateTipRequest
import com.dormeria.api.models.ApiTip
import io.reactivex.SingleSource
import java.util.concurrent.Callable

class SendTipCallable(
    private val service: DefaultIokiService,
    private val tokenSource: DefaultIokiService,
    private val rideId: String,
    private val request: ApiCreateTipRequest,
) : Callable<SingleSource<out Result<ApiTip>>> {
    /**
     * The access token is read each time call runs, not when the callable is built.
     */
    override fun call(): SingleSource<out Result<ApiTip>> = service.iokiApi.sendTip(
        this.tokenSource.accessToken,
        rideId,
        ApiBody(request)
    )
        .map(TipResponseMapper<ApiTip, Any>(service))
        .onErrorReturn(ErrorToResult)
}
