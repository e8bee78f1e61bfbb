/*
 * Maps the retrofit response of a credit-package purchase to a Result. On a successful status the
 * body is unwrapped to ApiPurchasedCreditPackage and paired with ApiBody meta in Result.Success.
 * Other statuses are handed to mapApiError along with the service's apiErrorsParser and
 * interceptors. If a successful body cannot be unwrapped, the mapper throws rather than returning
 * a Result.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPurchasedCreditPackage
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

internal class PurchaseCreditPackageResponseMapper(private val service: DefaultIokiService) : Function<Response<ApiBody<ApiPurchasedCreditPackage>>, Result<ApiPurchasedCreditPackage>> {

    override fun apply(it: Response<ApiBody<ApiPurchasedCreditPackage>>): Result<ApiPurchasedCreditPackage> = if (it.isSuccessful) {
        // The URL string is built only when the Logger reports DEBUG as loggable, because the safe
        // call skips the arguments otherwise.
        Logger.takeIf { it.isLoggable(Severity.DEBUG) }?.logDebug(Logger, "Successful: ${it.raw().request.url}")

        (it.body() as Any?).let { result ->
            val isApiBody = result is ApiBody<*>
            // meta stays null unless the body is an ApiBody.
            val meta = (if (isApiBody) result as ApiBody<*> else null)?.meta
            // The branches are checked in order: a null body, a direct instance, an ApiBody
            // wrapper, then a raw ResponseBody. Any branch yielding null ends in the
            // IllegalArgumentException.
            val parsedResult = when {
                result == null -> null
                result is ApiPurchasedCreditPackage -> result as ApiPurchasedCreditPackage?
                isApiBody -> (result as ApiBody<*>).data.let {
                    when {
                        // A wrapped package with null data fails the is check and falls to null,
                        // so it raises the exception rather than returning an empty success.
                        it is ApiPurchasedCreditPackage -> it as ApiPurchasedCreditPackage?
                        ApiPurchasedCreditPackage::class == String::class -> it.toString()
                        else -> null
                    }
                }
                // For a raw ResponseBody, the body is read only for String or ByteArray targets.
                // Here it gives null.
                result is ResponseBody -> when (ApiPurchasedCreditPackage::class) {
                    String::class -> result.string()
                    ByteArray::class -> result.bytes()
                    else -> null
                }
                else -> null
            } ?: throw IllegalArgumentException("Failed to convert body '$result' to type ${ApiPurchasedCreditPackage::class.java}")
            Result.Success(parsedResult as ApiPurchasedCreditPackage, meta)
        }
    } else mapApiError(it, service.apiErrorsParser, service.interceptors)
}
