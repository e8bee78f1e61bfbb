/*
 * Converts the retrofit response of the failed-payment call into a Result. A successful response
 * has its body unwrapped to ApiFailedPaymentResponse and becomes Result.Success with any meta. Any
 * other status goes to mapApiError with the service's error parser and interceptors. A successful
 * body that cannot be unwrapped throws IllegalArgumentException, which the calling chain sees as a
 * stream error.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiFailedPaymentResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

internal class PayFailedPaymentsResponseMapper(private val service: DefaultIokiService) : Function<Response<ApiBody<ApiFailedPaymentResponse>>, Result<ApiFailedPaymentResponse>> {

    override fun apply(it: Response<ApiBody<ApiFailedPaymentResponse>>): Result<ApiFailedPaymentResponse> = if (it.isSuccessful) {
        // Inside takeIf, it is the Logger. The safe call skips the whole logDebug call, URL string
        // included, when debug is not loggable.
        Logger.takeIf { it.isLoggable(Severity.DEBUG) }?.logDebug(Logger, "Successful: ${it.raw().request.url}")

        (it.body() as Any?).let { result ->
            val isApiBody = result is ApiBody<*>
            // Only an ApiBody wrapper carries meta, so a bare payload yields null meta.
            val meta = (if (isApiBody) result as ApiBody<*> else null)?.meta
            val parsedResult = when {
                result == null -> null
                result is ApiFailedPaymentResponse -> result as ApiFailedPaymentResponse?
                isApiBody -> (result as ApiBody<*>).data.let {
                    // An ApiBody whose data is null or of another type yields null here and
                    // reaches the exception below. For example, data holding an
                    // ApiFailedPaymentResponse gives Success(data, meta).
                    when {
                        it is ApiFailedPaymentResponse -> it as ApiFailedPaymentResponse?
                        ApiFailedPaymentResponse::class == String::class -> it.toString()
                        else -> null
                    }
                }
                // For a raw ResponseBody, only String or ByteArray targets are read. With this
                // target type the branch yields null.
                result is ResponseBody -> when (ApiFailedPaymentResponse::class) {
                    String::class -> result.string()
                    ByteArray::class -> result.bytes()
                    else -> null
                }
                else -> null
            } ?: throw IllegalArgumentException("Failed to convert body '$result' to type ${ApiFailedPaymentResponse::class.java}")
            Result.Success(parsedResult as ApiFailedPaymentResponse, meta)
        }
    } else mapApiError(it, service.apiErrorsParser, service.interceptors)
}
