/*
 * Fetches the payment methods with the access token of `service` and turns the HTTP response into
 * a Result. call() builds a Single from iokiService.iokiApi and maps each response. A successful
 * response is unwrapped to a list, either directly or from an ApiBody, and becomes Result.Success
 * together with the ApiBody meta. An unsuccessful one goes to mapApiError with the error parser
 * and interceptors of iokiService. Errors raised anywhere in the chain, including the conversion
 * failure, become a value through onErrorReturn(ErrorToResult).
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.SingleSource
import okhttp3.ResponseBody
import java.util.concurrent.Callable

class PaymentMethodsCallable(private val iokiService: DefaultIokiService, private val service: DefaultIokiService) : Callable<SingleSource<Result<List<ApiPaymentMethod>>>> {
    override fun call(): SingleSource<Result<List<ApiPaymentMethod>>> {
        // The access token is read each time call() runs, not when the object is built, so a token
        // that changes between calls is picked up by the next call.
        return iokiService.iokiApi.getPaymentMethods(service.accessToken)
            .map<Result<List<ApiPaymentMethod>>> { response ->
                if (response.isSuccessful) {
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
                    Result.Success(converted as List<ApiPaymentMethod>, meta)
                } else {
                    mapApiError(response, iokiService.apiErrorsParser, iokiService.interceptors)
                }
            }
            .onErrorReturn(ErrorToResult)
    }
}
