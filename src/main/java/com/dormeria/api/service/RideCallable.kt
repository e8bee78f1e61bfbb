/*
 * Fetches one ride by rideId with the access token of `service` and maps the HTTP response to a
 * Result holding an ApiRideResponse. The body is accepted either as an ApiRideResponse itself or
 * as the data of an ApiBody, whose meta is then carried into Result.Success. Non-successful
 * responses go through mapApiError with the error parser and interceptors of iokiService.
 * onErrorReturn(ErrorToResult) turns any error from the request or the conversion into a Result.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.SingleSource
import okhttp3.ResponseBody
import java.util.concurrent.Callable

class RideCallable(private val iokiService: DefaultIokiService, private val service: DefaultIokiService, private val rideId: String) : Callable<SingleSource<Result<ApiRideResponse>>> {
    override fun call(): SingleSource<Result<ApiRideResponse>> {
        return iokiService.iokiApi.getRide(service.accessToken, rideId)
            .map<Result<ApiRideResponse>> { response ->
                if (response.isSuccessful) {
                    if (Logger.isLoggable(Severity.DEBUG)) {
                        Logger.logDebug(Logger, "Successful: ${response.raw().request.url}")
                    }

                    val body: Any? = response.body()
                    val meta = (body as? ApiBody<*>)?.meta
                    // Unwraps the body to the expected type, also when it is wrapped in an ApiBody
                    val converted: Any? = when {
                        body == null -> Unit as? ApiRideResponse
                        body is ApiRideResponse -> body
                        body is ApiBody<*> -> when {
                            // If the ApiBody data is null or of another type, converted stays
                            // null, and a successful response still fails with the exception
                            // below.
                            body.data is ApiRideResponse -> body.data
                            ApiRideResponse::class == String::class -> body.data.toString()
                            else -> null
                        }
                        body is ResponseBody -> when {
                            ApiRideResponse::class == String::class -> body.string()
                            ApiRideResponse::class == ByteArray::class -> body.bytes()
                            else -> null
                        }
                        else -> null
                    }
                    if (converted == null) {
                        throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiRideResponse::class.java}")
                    }
                    // Unlike the list casts in the other callables, this cast is checked at
                    // runtime against the class itself.
                    Result.Success(converted as ApiRideResponse, meta)
                } else {
                    mapApiError(response, iokiService.apiErrorsParser, iokiService.interceptors)
                }
            }
            .onErrorReturn(ErrorToResult)
    }
}
