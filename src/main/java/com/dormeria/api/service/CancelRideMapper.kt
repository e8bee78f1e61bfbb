/*
 * Maps a Retrofit response from the ride cancellation call to a Result. On a 2xx status it unwraps
 * the ApiRideResponse from the ApiBody envelope and returns Result.Success with the envelope's
 * meta. Otherwise it defers to mapApiError with the service's error parser and interceptors.
 * CancelRideSource applies it inside map, so the IllegalArgumentException below is caught by that
 * source's onErrorReturn.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

// Turns a successful response into Result.Success with its body data, otherwise maps the API error.
internal class CancelRideMapper<T, R>(private val service: DefaultIokiService) : Function<Response<ApiBody<out ApiRideResponse>>, Result<T>> {
    override fun apply(response: Response<ApiBody<out ApiRideResponse>>): Result<T> {
        @Suppress("UNCHECKED_CAST")
        return if (response.isSuccessful) {
            // The check avoids formatting the request URL when debug output is off.
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(Logger, "Successful: ${response.raw().request.url}")
            }
            var body: Any? = response.body()
            val isGenericWrapper = body is ApiBody<*>
            // Meta comes only from an ApiBody; an unwrapped body yields null meta.
            val meta = if (isGenericWrapper) (body as ApiBody<*>).meta else null
            // With no body, the Unit placeholder fails the ApiRideResponse check, so base is null
            // and conversion fails below.
            var base: Any? = if (body == null) {
                var unit: Any = Unit
                when (unit) {
                    is ApiRideResponse -> unit
                    else -> null
                }
            } else when (body) {
                is ApiRideResponse -> body
                else -> when {
                    isGenericWrapper -> {
                        val genericWrapper = body as ApiBody<*>
                        when {
                            // Example: ApiBody(meta = m, data = ride) maps to Result.Success(ride,
                            // m).
                            genericWrapper.data is ApiRideResponse -> genericWrapper.data
                            ApiRideResponse::class.java == String::class.java -> genericWrapper.data.toString() as ApiRideResponse
                            else -> null
                        }
                    }

                    body is ResponseBody -> when {
                        ApiRideResponse::class.java == String::class.java -> body.string() as ApiRideResponse
                        ApiRideResponse::class.java == ByteArray::class.java -> body.bytes() as ApiRideResponse
                        else -> null
                    }

                    else -> null
                }
            }

            // An empty body, or wrapper data that is not an ApiRideResponse, ends here with the
            // body's text in the message.
            if (base == null) throw IllegalArgumentException("Failed to convert body '$body' to type " + ApiRideResponse::class.java.toString())

            // T is ApiRideResponse at the only construction site, so this cast matches the wrapped
            // value.
            Result.Success(base, meta) as Result<T>
        } else {
            mapApiError(response, service.apiErrorsParser, service.interceptors)
        }
    }

}
