/*
 * Converts the retrofit response of a personal-discount purchase into a Result. Successful
 * statuses yield Result.Success holding the ApiPersonalDiscount pulled from the body and the
 * ApiBody meta when present. Failed statuses are delegated to mapApiError with the service's error
 * parser and interceptors. An unreadable successful body raises IllegalArgumentException.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPersonalDiscount
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

internal class PurchasePersonalDiscountResponseMapper(private val service: DefaultIokiService) : Function<Response<ApiBody<ApiPersonalDiscount>>, Result<ApiPersonalDiscount>> {

    override fun apply(it: Response<ApiBody<ApiPersonalDiscount>>): Result<ApiPersonalDiscount> = if (it.isSuccessful) {
        // Within takeIf, it means the Logger. The response URL is only formatted when DEBUG is
        // loggable.
        Logger.takeIf { it.isLoggable(Severity.DEBUG) }?.logDebug(Logger, "Successful: ${it.raw().request.url}")

        (it.body() as Any?).let { result ->
            val isApiBody = result is ApiBody<*>
            // Only an ApiBody carries meta, so any other body yields null.
            val meta = (if (isApiBody) result as ApiBody<*> else null)?.meta
            val parsedResult = when {
                result == null -> null
                result is ApiPersonalDiscount -> result as ApiPersonalDiscount?
                isApiBody -> (result as ApiBody<*>).data.let {
                    // ApiBody data that is an ApiPersonalDiscount is returned. Null or other data
                    // yields null and reaches the throw below.
                    when {
                        it is ApiPersonalDiscount -> it as ApiPersonalDiscount?
                        ApiPersonalDiscount::class == String::class -> it.toString()
                        else -> null
                    }
                }
                // For a raw ResponseBody, only String and ByteArray targets are read. For
                // ApiPersonalDiscount this yields null, so such a body ends in the exception.
                result is ResponseBody -> when (ApiPersonalDiscount::class) {
                    String::class -> result.string()
                    ByteArray::class -> result.bytes()
                    else -> null
                }
                else -> null
            } ?: throw IllegalArgumentException("Failed to convert body '$result' to type ${ApiPersonalDiscount::class.java}")
            Result.Success(parsedResult as ApiPersonalDiscount, meta)
        }
    } else mapApiError(it, service.apiErrorsParser, service.interceptors)
}
