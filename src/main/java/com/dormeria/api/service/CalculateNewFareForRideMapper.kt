/*
 * Converts a Retrofit response from the fare recalculation call into a Result. A 2xx response has
 * its ApiFare taken out of the ApiBody wrapper and becomes Result.Success along with the wrapper's
 * meta. Any other status goes to mapApiError. CalculateNewFareForRideSource plugs this in with
 * map, so an exception thrown here reaches that source's onErrorReturn instead of escaping.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiFare
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

// Turns a successful response into Result.Success with its body data, otherwise maps the API error.
internal class CalculateNewFareForRideMapper<T, R>(private val service: DefaultIokiService) : Function<Response<ApiBody<out ApiFare>>, Result<T>> {
    override fun apply(response: Response<ApiBody<out ApiFare>>): Result<T> {
        @Suppress("UNCHECKED_CAST")
        return if (response.isSuccessful) {
            // The URL string is built only when debug logging is on.
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(Logger, "Successful: ${response.raw().request.url}")
            }
            var body: Any? = response.body()
            val isGenericWrapper = body is ApiBody<*>
            // Meta is read only from an ApiBody wrapper; any other body leaves it null.
            val meta = if (isGenericWrapper) (body as ApiBody<*>).meta else null
            // An empty body is tested as Unit, which is not an ApiFare, so base stays null and the
            // throw below fires.
            var base: Any? = if (body == null) {
                var unit: Any = Unit
                when (unit) {
                    is ApiFare -> unit
                    else -> null
                }
            } else when (body) {
                is ApiFare -> body
                else -> when {
                    isGenericWrapper -> {
                        val genericWrapper = body as ApiBody<*>
                        when {
                            // Example: ApiBody(meta = m, data = fare) gives base = fare and
                            // Result.Success(fare, m).
                            genericWrapper.data is ApiFare -> genericWrapper.data
                            ApiFare::class.java == String::class.java -> genericWrapper.data.toString() as ApiFare
                            else -> null
                        }
                    }

                    body is ResponseBody -> when {
                        ApiFare::class.java == String::class.java -> body.string() as ApiFare
                        ApiFare::class.java == ByteArray::class.java -> body.bytes() as ApiFare
                        else -> null
                    }

                    else -> null
                }
            }

            // Base is null for an empty body or for wrapper data of another type; the message
            // includes the body's toString.
            if (base == null) throw IllegalArgumentException("Failed to convert body '$body' to type " + ApiFare::class.java.toString())

            // The unchecked cast holds because the source builds this mapper with T = ApiFare.
            Result.Success(base, meta) as Result<T>
        } else {
            // Error statuses use the parser and interceptors held by the service passed to the
            // constructor.
            mapApiError(response, service.apiErrorsParser, service.interceptors)
        }
    }

}
