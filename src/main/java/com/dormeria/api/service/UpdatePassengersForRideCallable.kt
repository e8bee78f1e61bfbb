/*
 * Changes the passenger selection of one ride. The passengers, both version numbers and the
 * optional paypalSecureElement are packed into ApiUpdatePassengersForRideRequest inside ApiBody
 * and sent with the access token. The reply is mapped by UpdatePassengersForRideResultMapper, and
 * stream errors become a Result via ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPassengerSelectionRequest
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.ApiUpdatePassengersForRideRequest
import io.reactivex.SingleSource
import java.util.concurrent.Callable

class UpdatePassengersForRideCallable(
    private val service: DefaultIokiService,
    private val passengers: List<ApiPassengerSelectionRequest>,
    private val rideVersion: Int,
    private val fareVersion: Int,
    private val paypalSecureElement: String?,
    private val rideId: String,
    private val tokenSource: DefaultIokiService,
) : Callable<SingleSource<out Result<ApiRideResponse>>> {
    override fun call(): SingleSource<out Result<ApiRideResponse>> = service.iokiApi.updatePassengersForRide(
        this.rideId,
        this.tokenSource.accessToken,
        ApiBody(
            ApiUpdatePassengersForRideRequest(
                this.passengers,
                this.rideVersion,
                this.fareVersion,
                this.paypalSecureElement
            )
        )
    )
        .map(UpdatePassengersForRideResultMapper(service))
        .onErrorReturn(ErrorToResult)
}
