/*
 * Maps a Retrofit response for the list of payment methods into a Result. A 2xx reply yields the
 * list, normally ApiBody.data, with the ApiBody meta. Any other status is passed to mapApiError
 * with apiErrorsParser and interceptors from the DefaultIokiService being extended. When the body
 * yields no list, an IllegalArgumentException is thrown to the caller's chain.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import retrofit2.Response

internal fun DefaultIokiService.getPaymentMethodsMapper() =
    Function<Response<ApiBody<List<ApiPaymentMethod>>>, Result<List<ApiPaymentMethod>>> {
        if (it.isSuccessful) {
            with(Logger) {
                if (isLoggable(Severity.DEBUG)) {
                    logDebug(Logger, "Successful: ${it.raw().request.url}")
                }
            }
            val body: Any? = it.body()
            val apiBody = if (body is ApiBody<*>) body else null
            val meta = apiBody?.meta
            // The value is taken from the body itself, the data of an ApiBody or a raw ResponseBody
            val bodyValue =
                when (body) {
                    // A null body gives null here, since List is not Unit, and so throws; an empty
                    // list in data is not null and succeeds.
                    null ->
                        Unit as? List<ApiPaymentMethod>
                    is List<*> ->
                        body as List<ApiPaymentMethod>
                    else ->
                        when {
                            // Only the List<*> shape is checked. Because of erasure, the cast to
                            // List<ApiPaymentMethod> does not check elements at runtime, so a
                            // mismatch shows up only when an element is read.
                            apiBody != null ->
                                when (val data = apiBody.data) {
                                    is List<*> ->
                                        data as List<ApiPaymentMethod>
                                    else ->
                                        if (List::class.java == String::class.java) {
                                            data.toString() as List<ApiPaymentMethod>
                                        } else {
                                            null
                                        }
                                }
                            // List is neither String nor ByteArray, so a raw ResponseBody also
                            // yields null and ends in the exception.
                            body is ResponseBody ->
                                when {
                                    List::class.java == String::class.java ->
                                        body.string() as List<ApiPaymentMethod>
                                    List::class.java == ByteArray::class.java ->
                                        body.bytes() as List<ApiPaymentMethod>
                                    else ->
                                        null
                                }
                            else ->
                                null
                        }
                }
                    ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${List::class.java}")
            Result.Success(bodyValue, meta)
        } else {
            mapApiError(
                failedResponse = it,
                errorsParser = apiErrorsParser,
                interceptors = interceptors,
            )
        }
    }
