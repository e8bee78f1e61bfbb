/*
 * Converts the Retrofit reply to a Stripe payment-method creation into a Result. On a 2xx status
 * it pulls the payment method out of the body and wraps it in Result.Success with the envelope's
 * meta. It throws when nothing usable is found, and the callable's onErrorReturn catches that. A
 * non-2xx status is handed to mapApiError along with the service's error parser and interceptors.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

@Suppress("UNCHECKED_CAST")
internal class CreatePaymentMethodFromStripeResponseMapper<T>(private val service: DefaultIokiService) : Function<Response<ApiBody<out ApiPaymentMethod>>, Result<T>> {

    override fun apply(response: Response<ApiBody<out ApiPaymentMethod>>): Result<T> {
        // isSuccessful is true only for status codes 200 to 299.
        return if (response.isSuccessful) {
            if (Logger.isLoggable(Severity.DEBUG)) {
                with(Logger) { Logger.logDebug(Logger, "Successful: ${response.raw().request.url}") }
            }

            val rawBody: Any? = response.body()
            // The safe cast leaves body null for anything that is not an ApiBody, so the branches
            // below test body before using its data.
            val body = rawBody as? ApiBody<*>
            val meta = body?.meta

            // Unwrap the payload from the raw body, the ApiBody envelope or a plain ResponseBody
            val data: ApiPaymentMethod? = when {
                rawBody == null -> {
                    Unit as? ApiPaymentMethod
                }
                // This case covers a body that is already a payment method, with no envelope
                // around it.
                rawBody is ApiPaymentMethod -> {
                    rawBody
                }
                body != null -> {
                    when {
                        // The envelope's data is taken only when it really is a payment method,
                        // and otherwise the result is null.
                        body.data is ApiPaymentMethod -> body.data as ApiPaymentMethod
                        ApiPaymentMethod::class.java == String::class.java -> body.data.toString() as ApiPaymentMethod
                        else -> null
                    }
                }
                rawBody is ResponseBody -> when {
                    ApiPaymentMethod::class.java == String::class.java -> rawBody.string() as ApiPaymentMethod
                    ApiPaymentMethod::class.java == ByteArray::class.java -> rawBody.bytes() as ApiPaymentMethod
                    else -> null
                }
                else -> null
            }

            if (data != null) {
                Result.Success(data, meta) as Result<T>
            } else {
                // This exception leaves apply as an error, not as a Result.
                throw IllegalArgumentException("Failed to convert body '$rawBody' to type ${ApiPaymentMethod::class.java}")
            }
        } else {
            mapApiError(response, service.apiErrorsParser, service.interceptors)
        }
    }
}
