/*
 * Submits a rating for one ride: the request is wrapped in ApiBody and sent with the token
 * source's access token, the reply is mapped by SubmitRatingResultMapper, and stream errors become
 * a Result via ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRatingRequest
import com.dormeria.api.models.ApiRatingResponse
import io.reactivex.SingleSource
import java.util.concurrent.Callable

class SubmitRatingCallable(
    private val service: DefaultIokiService,
    private val tokenSource: DefaultIokiService,
    private val rideId: String,
    private val request: ApiRatingRequest,
) : Callable<SingleSource<out Result<ApiRatingResponse>>> {
    override fun call(): SingleSource<out Result<ApiRatingResponse>> = service.iokiApi.submitRating(
        this.tokenSource.accessToken,
        rideId,
        ApiBody(request)
    )
        .map(SubmitRatingResultMapper(service))
        .onErrorReturn(ErrorToResult)
}
