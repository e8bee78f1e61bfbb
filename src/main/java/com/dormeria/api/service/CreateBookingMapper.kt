/*
 * Maps the booking creation response to Result<Unit>. The body is declared as java.lang.Void,
 * which has no instances, so a successful response always has a null body. That null body becomes
 * the Unit placeholder, giving Result.Success(Unit, null). A non-2xx status goes to mapApiError.
 * CreateBookingSource chains this through map, with onErrorReturn after it.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

// Turns a successful response into Result.Success (Unit for an empty body), otherwise maps the API error.
internal class CreateBookingMapper<T, R>(private val service: DefaultIokiService) : Function<Response<Void>, Result<T>> {
    override fun apply(response: Response<Void>): Result<T> {
        @Suppress("UNCHECKED_CAST")
        return if (response.isSuccessful) {
            // The URL is formatted only if debug logging is active.
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(Logger, "Successful: ${response.raw().request.url}")
            }
            var body: Any? = response.body()
            val isGenericWrapper = body is ApiBody<*>
            // Meta can only come from an ApiBody wrapper, so for this Void response it stays null.
            val meta = if (isGenericWrapper) (body as ApiBody<*>).meta else null
            // Unlike the mappers that expect typed data, here the null body becomes Unit and
            // passes the check. For example, a 2xx reply yields base = Unit.
            var base: Any? = if (body == null) {
                var unit: Any = Unit
                when (unit) {
                    is Unit -> unit
                    else -> null
                }
            } else when (body) {
                is Unit -> body
                else -> when {
                    isGenericWrapper -> {
                        val genericWrapper = body as ApiBody<*>
                        when {
                            genericWrapper.data is Unit -> genericWrapper.data
                            Unit::class.java == String::class.java -> genericWrapper.data.toString() as Unit
                            else -> null
                        }
                    }

                    body is ResponseBody -> when {
                        Unit::class.java == String::class.java -> body.string() as Unit
                        Unit::class.java == ByteArray::class.java -> body.bytes() as Unit
                        else -> null
                    }

                    else -> null
                }
            }

            // With a Void body this check never sees null base, because the empty case already
            // resolved to Unit.
            if (base == null) throw IllegalArgumentException("Failed to convert body '$body' to type " + Unit::class.java.toString())

            // The source creates this mapper with T = Unit, which matches the Unit placed in
            // Success.
            Result.Success(base, meta) as Result<T>
        } else {
            // On an error status, the error body is interpreted by the service's apiErrorsParser
            // and interceptors.
            mapApiError(response, service.apiErrorsParser, service.interceptors)
        }
    }

}
