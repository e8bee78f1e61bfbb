/*
 * Converts the Retrofit reply to a PayPal payment-method creation into a Result. A 2xx reply is
 * unwrapped into Result.Success, which carries the payload and the envelope's meta. Any other
 * reply goes to mapApiError with the service's error parser and interceptors. When no payload can
 * be pulled out, apply throws, and the callable's onErrorReturn turns that into a Result.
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
internal class CreatePaymentMethodForPaypalResponseMapper<T>(private val service: DefaultIokiService) : Function<Response<ApiBody<out ApiPaymentMethod>>, Result<T>> {

    override fun apply(response: Response<ApiBody<out ApiPaymentMethod>>): Result<T> {
        return if (response.isSuccessful) {
            // The debug check means the URL string is only built when debug logging is on.
            if (Logger.isLoggable(Severity.DEBUG)) {
                with(Logger) { Logger.logDebug(Logger, "Successful: ${response.raw().request.url}") }
            }

            val rawBody: Any? = response.body()
            val body = rawBody as? ApiBody<*>
            // meta is null whenever the body is not an ApiBody envelope.
            val meta = body?.meta

            // Unwrap the payload from the raw body, the ApiBody envelope or a plain ResponseBody
            val data: ApiPaymentMethod? = when {
                // A null body goes through as?, which gives null unless Unit is of the target
                // type, and then reaches the exception below.
                rawBody == null -> {
                    Unit as? ApiPaymentMethod
                }
                rawBody is ApiPaymentMethod -> {
                    rawBody
                }
                body != null -> {
                    when {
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
                // This unchecked cast only holds when T is the payload type, and the PayPal
                // callable uses ApiPaymentMethod.
                Result.Success(data, meta) as Result<T>
            } else {
                throw IllegalArgumentException("Failed to convert body '$rawBody' to type ${ApiPaymentMethod::class.java}")
            }
        } else {
            mapApiError(response, service.apiErrorsParser, service.interceptors)
        }
    }
}
