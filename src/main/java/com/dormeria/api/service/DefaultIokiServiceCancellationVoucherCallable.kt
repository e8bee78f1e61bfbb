/*
 * Builds a deferred request for a ride's cancellation voucher. rideId and request are fixed when
 * the Callable is made, but accessToken is read each time call() runs. Replies go through
 * getCancellationVoucherMapper and errors through ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiCancellationVoucher
import com.dormeria.api.models.ApiCancellationVoucherRequest

import io.reactivex.SingleSource

import java.util.concurrent.Callable

internal fun DefaultIokiService.getCancellationVoucherCallable(
    rideId: String,
    request: ApiCancellationVoucherRequest,
) = Callable<SingleSource<Result<ApiCancellationVoucher>>> {
    iokiApi
        .getCancellationVoucher(
            accessToken = accessToken,
            rideId = rideId,
            body = ApiBody(request),
        )
        .map(getCancellationVoucherMapper())
        .onErrorReturn(ErrorToResult)
}
