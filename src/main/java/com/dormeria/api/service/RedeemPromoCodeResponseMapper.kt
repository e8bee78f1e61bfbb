/*
 * Maps the retrofit response of a promo-code redemption into a Result. A successful status has its
 * body unwrapped to ApiRedeemedPromoCode and returned as Result.Success with any ApiBody meta.
 * Non-successful statuses are passed to mapApiError with the service's apiErrorsParser and
 * interceptors. A successful body that yields no ApiRedeemedPromoCode causes an
 * IllegalArgumentException.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

internal class RedeemPromoCodeResponseMapper(private val service: DefaultIokiService) : Function<Response<ApiBody<ApiRedeemedPromoCode>>, Result<ApiRedeemedPromoCode>> {

    override fun apply(it: Response<ApiBody<ApiRedeemedPromoCode>>): Result<ApiRedeemedPromoCode> = if (it.isSuccessful) {
        // takeIf's it is the Logger. The safe call skips building the URL message when DEBUG is
        // off.
        Logger.takeIf { it.isLoggable(Severity.DEBUG) }?.logDebug(Logger, "Successful: ${it.raw().request.url}")

        (it.body() as Any?).let { result ->
            val isApiBody = result is ApiBody<*>
            // meta comes only from an ApiBody body and is null for any other shape.
            val meta = (if (isApiBody) result as ApiBody<*> else null)?.meta
            val parsedResult = when {
                result == null -> null
                result is ApiRedeemedPromoCode -> result as ApiRedeemedPromoCode?
                isApiBody -> (result as ApiBody<*>).data.let {
                    // For example, an ApiBody with an ApiRedeemedPromoCode as data yields that
                    // object. Null data yields null and then the exception.
                    when {
                        it is ApiRedeemedPromoCode -> it as ApiRedeemedPromoCode?
                        ApiRedeemedPromoCode::class == String::class -> it.toString()
                        else -> null
                    }
                }
                // For a raw ResponseBody, only String and ByteArray targets are read. This target
                // gives null.
                result is ResponseBody -> when (ApiRedeemedPromoCode::class) {
                    String::class -> result.string()
                    ByteArray::class -> result.bytes()
                    else -> null
                }
                else -> null
            } ?: throw IllegalArgumentException("Failed to convert body '$result' to type ${ApiRedeemedPromoCode::class.java}")
            Result.Success(parsedResult as ApiRedeemedPromoCode, meta)
        }
    } else mapApiError(it, service.apiErrorsParser, service.interceptors)
}
