/*
 * Maps a Retrofit response for the current ride into a Result. On a 2xx status the ride is pulled
 * out of the body and paired with the ApiBody meta; otherwise mapApiError builds the failure
 * Result from the service's apiErrorsParser and interceptors. No state is kept between calls. When
 * no ride can be taken from the body, the IllegalArgumentException thrown here travels to
 * onErrorReturn(ErrorToResult) in getCurrentRideCallable.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import retrofit2.Response

internal fun DefaultIokiService.getCurrentRideMapper() =
    Function<Response<ApiBody<ApiRideResponse>>, Result<ApiRideResponse>> {
        if (it.isSuccessful) {
            with(Logger) {
                if (isLoggable(Severity.DEBUG)) {
                    // Logged only when debug is enabled, so the request URL is not formatted
                    // otherwise.
                    logDebug(Logger, "Successful: ${it.raw().request.url}")
                }
            }
            val body: Any? = it.body()
            // meta comes only from an ApiBody and is null for any other body.
            val apiBody = if (body is ApiBody<*>) body else null
            val meta = apiBody?.meta
            // The value is taken from the body itself, the data of an ApiBody or a raw ResponseBody
            val bodyValue =
                when (body) {
                    // A null body, such as a 204 reply, casts Unit to ApiRideResponse, which gives
                    // null unless that type is Unit and so leads to the exception below.
                    null ->
                        Unit as? ApiRideResponse
                    is ApiRideResponse ->
                        body
                    else ->
                        when {
                            // For a body typed ApiBody<ApiRideResponse> the ride is apiBody.data;
                            // data of any other type falls to null and the exception unless the
                            // target type is String.
                            apiBody != null ->
                                when (val data = apiBody.data) {
                                    is ApiRideResponse ->
                                        data
                                    else ->
                                        if (ApiRideResponse::class.java == String::class.java) {
                                            data.toString() as ApiRideResponse
                                        } else {
                                            null
                                        }
                                }
                            body is ResponseBody ->
                                when {
                                    ApiRideResponse::class.java == String::class.java ->
                                        body.string() as ApiRideResponse
                                    ApiRideResponse::class.java == ByteArray::class.java ->
                                        body.bytes() as ApiRideResponse
                                    else ->
                                        null
                                }
                            else ->
                                null
                        }
                }
                    ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiRideResponse::class.java}")
            Result.Success(bodyValue, meta)
        } else {
            mapApiError(
                failedResponse = it,
                errorsParser = apiErrorsParser,
                interceptors = interceptors,
            )
        }
    }
