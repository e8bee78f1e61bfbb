/*
 * Converts the device registration response into a Result. On success it takes the
 * ApiDeviceResponse from the ApiBody envelope and emits Result.Success with that envelope's meta.
 * On failure it delegates to mapApiError. CreateDeviceSource runs it inside map, so the conversion
 * exception thrown here becomes a Result through that source's onErrorReturn rather than a stream
 * error.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiDeviceResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

// Turns a successful response into Result.Success with its body data, otherwise maps the API error.
internal class CreateDeviceMapper<T, R>(private val service: DefaultIokiService) : Function<Response<ApiBody<out ApiDeviceResponse>>, Result<T>> {
    override fun apply(response: Response<ApiBody<out ApiDeviceResponse>>): Result<T> {
        @Suppress("UNCHECKED_CAST")
        return if (response.isSuccessful) {
            // This guard skips building the URL string unless debug output is enabled.
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(Logger, "Successful: ${response.raw().request.url}")
            }
            var body: Any? = response.body()
            val isGenericWrapper = body is ApiBody<*>
            // Meta is taken only from ApiBody; other body shapes leave it null.
            val meta = if (isGenericWrapper) (body as ApiBody<*>).meta else null
            // An absent body becomes the Unit placeholder, which is not an ApiDeviceResponse, so
            // base ends up null and the request is treated as a conversion failure.
            var base: Any? = if (body == null) {
                var unit: Any = Unit
                when (unit) {
                    is ApiDeviceResponse -> unit
                    else -> null
                }
            } else when (body) {
                is ApiDeviceResponse -> body
                else -> when {
                    isGenericWrapper -> {
                        val genericWrapper = body as ApiBody<*>
                        when {
                            // Example: ApiBody(meta = m, data = device) yields base = device and
                            // Result.Success(device, m).
                            genericWrapper.data is ApiDeviceResponse -> genericWrapper.data
                            ApiDeviceResponse::class.java == String::class.java -> genericWrapper.data.toString() as ApiDeviceResponse
                            else -> null
                        }
                    }

                    body is ResponseBody -> when {
                        ApiDeviceResponse::class.java == String::class.java -> body.string() as ApiDeviceResponse
                        ApiDeviceResponse::class.java == ByteArray::class.java -> body.bytes() as ApiDeviceResponse
                        else -> null
                    }

                    else -> null
                }
            }

            // Reached for an empty body or mismatched wrapper data; the exception text shows the
            // body and the expected class.
            if (base == null) throw IllegalArgumentException("Failed to convert body '$body' to type " + ApiDeviceResponse::class.java.toString())

            // The cast is consistent because CreateDeviceSource instantiates this mapper with T =
            // ApiDeviceResponse.
            Result.Success(base, meta) as Result<T>
        } else {
            mapApiError(response, service.apiErrorsParser, service.interceptors)
        }
    }

}
