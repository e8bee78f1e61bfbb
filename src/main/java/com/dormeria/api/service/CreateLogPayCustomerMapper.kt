/*
 * Maps the response from the LogPay customer creation call to a Result. A 2xx status yields
 * Result.Success holding the ApiLogPayUrl from the ApiBody envelope, plus its meta. Other statuses
 * are converted by mapApiError using the service's parser and interceptors.
 * CreateLogPayCustomerSource applies this in map, so the exception thrown below is turned into a
 * Result by its onErrorReturn.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiLogPayUrl
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

// Turns a successful response into Result.Success with its body data, otherwise maps the API error.
internal class CreateLogPayCustomerMapper<T, R>(private val service: DefaultIokiService) : Function<Response<ApiBody<out ApiLogPayUrl>>, Result<T>> {
    override fun apply(response: Response<ApiBody<out ApiLogPayUrl>>): Result<T> {
        @Suppress("UNCHECKED_CAST")
        return if (response.isSuccessful) {
            // Debug logging of the URL happens only when that severity is enabled.
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(Logger, "Successful: ${response.raw().request.url}")
            }
            var body: Any? = response.body()
            val isGenericWrapper = body is ApiBody<*>
            // Meta exists only when the body is an ApiBody; otherwise it is null.
            val meta = if (isGenericWrapper) (body as ApiBody<*>).meta else null
            // A missing body becomes the Unit placeholder, which does not match ApiLogPayUrl, so
            // base is null and the conversion error is thrown.
            var base: Any? = if (body == null) {
                var unit: Any = Unit
                when (unit) {
                    is ApiLogPayUrl -> unit
                    else -> null
                }
            } else when (body) {
                is ApiLogPayUrl -> body
                else -> when {
                    isGenericWrapper -> {
                        val genericWrapper = body as ApiBody<*>
                        when {
                            // Example: ApiBody(meta = m, data = url) returns Result.Success(url,
                            // m).
                            genericWrapper.data is ApiLogPayUrl -> genericWrapper.data
                            ApiLogPayUrl::class.java == String::class.java -> genericWrapper.data.toString() as ApiLogPayUrl
                            else -> null
                        }
                    }

                    body is ResponseBody -> when {
                        ApiLogPayUrl::class.java == String::class.java -> body.string() as ApiLogPayUrl
                        ApiLogPayUrl::class.java == ByteArray::class.java -> body.bytes() as ApiLogPayUrl
                        else -> null
                    }

                    else -> null
                }
            }

            // An empty body, or data that is not an ApiLogPayUrl, fails here; the message shows
            // the body and the target class.
            if (base == null) throw IllegalArgumentException("Failed to convert body '$body' to type " + ApiLogPayUrl::class.java.toString())

            // T is ApiLogPayUrl where the source constructs this mapper, so the unchecked cast
            // agrees with base.
            Result.Success(base, meta) as Result<T>
        } else {
            mapApiError(response, service.apiErrorsParser, service.interceptors)
        }
    }

}
