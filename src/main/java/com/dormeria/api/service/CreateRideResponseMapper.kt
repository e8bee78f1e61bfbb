/*
 * Maps the Retrofit reply to a ride creation into a Result. A 2xx reply yields Result.Success
 * holding the ride response and the envelope's meta. It throws when no ride response can be pulled
 * out, and the callable's onErrorReturn converts that failure. Any other status is sent to
 * mapApiError with the service's error parser and interceptors.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

@Suppress("UNCHECKED_CAST")
internal class CreateRideResponseMapper<T>(private val service: DefaultIokiService) : Function<Response<ApiBody<out ApiRideResponse>>, Result<T>> {

    override fun apply(response: Response<ApiBody<out ApiRideResponse>>): Result<T> {
        return if (response.isSuccessful) {
            if (Logger.isLoggable(Severity.DEBUG)) {
                with(Logger) { Logger.logDebug(Logger, "Successful: ${response.raw().request.url}") }
            }

            val rawBody: Any? = response.body()
            val body = rawBody as? ApiBody<*>
            // meta is read before the payload and is null when the body lacks the envelope.
            val meta = body?.meta

            // Unwrap the payload from the raw body, the ApiBody envelope or a plain ResponseBody
            val data: ApiRideResponse? = when {
                rawBody == null -> {
                    Unit as? ApiRideResponse
                }
                rawBody is ApiRideResponse -> {
                    rawBody
                }
                body != null -> {
                    when {
                        // The branches are tried in order, so a bare ride response wins over the
                        // envelope, and the envelope wins over a plain ResponseBody.
                        body.data is ApiRideResponse -> body.data as ApiRideResponse
                        // Turning the data into text applies only when the target type is exactly
                        // String.
                        ApiRideResponse::class.java == String::class.java -> body.data.toString() as ApiRideResponse
                        else -> null
                    }
                }
                rawBody is ResponseBody -> when {
                    ApiRideResponse::class.java == String::class.java -> rawBody.string() as ApiRideResponse
                    ApiRideResponse::class.java == ByteArray::class.java -> rawBody.bytes() as ApiRideResponse
                    else -> null
                }
                else -> null
            }

            if (data != null) {
                // The ride callable uses T as ApiRideResponse, so this unchecked cast matches the
                // payload.
                Result.Success(data, meta) as Result<T>
            } else {
                throw IllegalArgumentException("Failed to convert body '$rawBody' to type ${ApiRideResponse::class.java}")
            }
        } else {
            mapApiError(response, service.apiErrorsParser, service.interceptors)
        }
    }
}
