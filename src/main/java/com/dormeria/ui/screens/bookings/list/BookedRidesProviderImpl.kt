/*
 * Fetches a page of rides from IokiService and maps each Result subtype into a BookedRidesPage or
 * a failed Single. A success needs meta data to know whether the page is the last one, an
 * intercepted API error becomes an empty final page, and every other error fails the stream.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import io.reactivex.Single
import io.reactivex.SingleSource
import javax.inject.Inject

class BookedRidesProviderImpl @Inject constructor(
    private val iokiService: IokiService,
) : BookedRidesProvider {

    override fun getRides(page: Int, rideFilterType: ApiRideFilterType): Single<BookedRidesPage> =
        iokiService.getRides(type = rideFilterType, page = page)
            .flatMap { result -> mapRidesResult(page, result) }

    /**
     * Each branch returns a SingleSource for flatMap, so failures reach subscribers as onError
     * rather than thrown exceptions.
     */
    private fun mapRidesResult(page: Int, result: Result<List<ApiRideResponse>>): SingleSource<BookedRidesPage> =
        when (result) {
            is Result.Success ->
                result.meta?.let { meta ->
                    val ridesPage = BookedRidesPage(page = page, rides = result.data, isLastPage = meta.lastPage)
                    Single.just(ridesPage)
                } ?: Single.error(Exception("The response is missing meta data"))
            is Result.Error.Api ->
                if (result.intercepted) {
                    // The page keeps its default of 0, and isLastPage true tells a paging caller
                    // the list has ended instead of showing an error.
                    val ridesPage = BookedRidesPage(rides = emptyList(), isLastPage = true)
                    Single.just(ridesPage)
                } else {
                    // With no API error messages, a status of 500 gives the message "Code: 500".
                    val message = result.errors.firstOrNull()?.message ?: "Code: ${result.httpStatusCode}"
                    Single.error(Exception(message))
                }
            is Result.Error.Generic -> Single.error(result.error)
            is Result.Error.Connectivity -> Single.error(result.error)
        }
}
