/*
 * Turns a Retrofit response for the failed payments call into a Result. With a 2xx status it pulls
 * an ApiFailedPaymentResponse out of the body: directly, from an ApiBody's data, or through the
 * String and ByteArray branches. It also keeps the envelope's meta. Non-2xx responses go to
 * mapApiError with the service's error parser and interceptors. A body that yields no value makes
 * requireNotNull throw IllegalArgumentException from apply.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiFailedPaymentResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

class PayFailedPaymentsMapper<T, R>(
        private val service: DefaultIokiService
) : Function<Response<ApiBody<ApiFailedPaymentResponse>>, Result<T>> {
    override fun apply(it: Response<ApiBody<ApiFailedPaymentResponse>>): Result<T> = when {
        it.isSuccessful -> {
            if (Logger.isLoggable(Severity.DEBUG)) {
                // The check keeps the URL string from being built unless debug logging is on.
                Logger.logDebug(Logger, "Successful: ${it.raw().request.url}")
            }
            val rawResult: Any? = it.body()

            // Set only when the body is an ApiBody; otherwise the Success below gets null meta.
            val apiMeta = (rawResult as? ApiBody<*>)?.meta

            val apiResult = when (rawResult) {
                // Unit is not an ApiFailedPaymentResponse, so an empty body becomes null and then
                // fails the check below.
                null -> Unit as? ApiFailedPaymentResponse
                is ApiFailedPaymentResponse -> rawResult
                is ApiBody<*> -> when (rawResult.data) {
                    is ApiFailedPaymentResponse -> rawResult.data as ApiFailedPaymentResponse
                    else -> when (ApiFailedPaymentResponse::class.java) {
                        String::class.java -> "${rawResult.data}" as ApiFailedPaymentResponse
                        else -> null
                    }
                }
                is ResponseBody -> when (ApiFailedPaymentResponse::class.java) {
                    String::class.java -> rawResult.string() as ApiFailedPaymentResponse
                    ByteArray::class.java -> rawResult.bytes() as ApiFailedPaymentResponse
                    else -> null
                }
                else -> null
            }

            val parsedResult = requireNotNull(apiResult) {
                "Failed to convert body '$rawResult' to type ${ApiFailedPaymentResponse::class.java}"
            }

            // For example, ApiBody(data = p, meta = m), where p is an ApiFailedPaymentResponse,
            // returns Success(p, m).
            Result.Success(parsedResult, apiMeta) as Result<T>
        }
        else -> mapApiError(it, service.apiErrorsParser, service.interceptors)
    }
}
