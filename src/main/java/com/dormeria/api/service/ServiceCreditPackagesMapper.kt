/*
 * Maps a Retrofit response carrying an ApiBody of purchased credit packages to a Result, as an
 * RxJava Function. A successful response is unwrapped to its data list and returned as
 * Result.Success with the ApiBody meta. A failed one goes to mapApiError with the error parser and
 * interceptors of `service`. Unlike the callables, apply adds no onErrorReturn, so the conversion
 * exception propagates to the stream that applies this mapper.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPurchasedCreditPackage
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

class ServiceCreditPackagesMapper<T, R>(private val service: DefaultIokiService) : Function<Response<ApiBody<List<ApiPurchasedCreditPackage>>>, Result<T>> {
    override fun apply(response: Response<ApiBody<List<ApiPurchasedCreditPackage>>>): Result<T> {

        return if (response.isSuccessful) {
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(Logger, "Successful: ${response.raw().request.url}")
            }

            val body: Any? = response.body()
            val meta = (body as? ApiBody<*>)?.meta
            // Unwraps the body to the expected type, also when it is wrapped in an ApiBody
            val converted: Any? = when {
                body == null -> Unit as? List<*>
                body is List<*> -> body
                body is ApiBody<*> -> when {
                    body.data is List<*> -> body.data
                    List::class == String::class -> body.data.toString()
                    else -> null
                }
                body is ResponseBody -> when {
                    List::class == String::class -> body.string()
                    List::class == ByteArray::class -> body.bytes()
                    else -> null
                }
                else -> null
            }
            if (converted == null) {
                throw IllegalArgumentException("Failed to convert body '$body' to type ${List::class.java}")
            }
            @Suppress("UNCHECKED_CAST")
            Result.Success(converted, meta) as Result<T>
        } else {
            mapApiError(response, service.apiErrorsParser, service.interceptors)
        }
    }
}
