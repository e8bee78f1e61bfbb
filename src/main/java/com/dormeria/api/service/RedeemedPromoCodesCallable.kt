/*
 * Fetches the redeemed promo codes through iokiService.iokiApi using the access token of
 * `service`, and converts the HTTP response into a Result. A successful response is unwrapped to a
 * list and paired with the meta of an ApiBody wrapper. A failed one is mapped by mapApiError, and
 * any error in the chain becomes a Result through ErrorToResult. The two constructor parameters
 * may be the same instance: one supplies the API client, error parser and interceptors, and the
 * other only the token.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.SingleSource
import okhttp3.ResponseBody
import java.util.concurrent.Callable

class RedeemedPromoCodesCallable(private val iokiService: DefaultIokiService, private val service: DefaultIokiService) : Callable<SingleSource<Result<List<ApiRedeemedPromoCode>>>> {
    override fun call(): SingleSource<Result<List<ApiRedeemedPromoCode>>> {
        return iokiService.iokiApi.getRedeemedPromoCodes(service.accessToken)
            .map<Result<List<ApiRedeemedPromoCode>>> { response ->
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
                            // An ApiBody whose data is not a List, for example an object or null,
                            // falls through to null and so to the exception below.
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
                    // The cast only checks that converted is a List. Element types are erased, so
                    // a wrong element type only shows as a ClassCastException when an element is
                    // read.
                    @Suppress("UNCHECKED_CAST")
                    Result.Success(converted as List<ApiRedeemedPromoCode>, meta)
                } else {
                    mapApiError(response, iokiService.apiErrorsParser, iokiService.interceptors)
                }
            }
            .onErrorReturn(ErrorToResult)
    }
}
