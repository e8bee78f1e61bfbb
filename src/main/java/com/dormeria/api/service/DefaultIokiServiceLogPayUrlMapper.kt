/*
 * Maps a Retrofit response for a LogPay URL into a Result. On a 2xx status the URL is taken from
 * the body, most plainly from ApiBody.data, and returned with the ApiBody meta. On any other
 * status mapApiError builds the Result using the service's apiErrorsParser and interceptors.
 * Failing to find a URL throws IllegalArgumentException, which onErrorReturn(ErrorToResult) in
 * getLogPayUrlCallable turns into a Result.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiLogPayUrl
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import retrofit2.Response

internal fun DefaultIokiService.getLogPayUrlMapper() =
    Function<Response<ApiBody<ApiLogPayUrl>>, Result<ApiLogPayUrl>> {
        if (it.isSuccessful) {
            with(Logger) {
                if (isLoggable(Severity.DEBUG)) {
                    logDebug(Logger, "Successful: ${it.raw().request.url}")
                }
            }
            // Held as Any? so it can be matched against ApiBody, ApiLogPayUrl and ResponseBody
            // below.
            val body: Any? = it.body()
            val apiBody = if (body is ApiBody<*>) body else null
            val meta = apiBody?.meta
            // The value is taken from the body itself, the data of an ApiBody or a raw ResponseBody
            val bodyValue =
                when (body) {
                    // No body at all yields null unless the target type is Unit, and so throws.
                    null ->
                        Unit as? ApiLogPayUrl
                    is ApiLogPayUrl ->
                        body
                    else ->
                        when {
                            // Data of another type is turned into text only if the target type is
                            // String; otherwise null leads to the exception.
                            apiBody != null ->
                                when (val data = apiBody.data) {
                                    is ApiLogPayUrl ->
                                        data
                                    else ->
                                        if (ApiLogPayUrl::class.java == String::class.java) {
                                            data.toString() as ApiLogPayUrl
                                        } else {
                                            null
                                        }
                                }
                            // An OkHttp ResponseBody can be read only once, so just one of
                            // string() or bytes() runs.
                            body is ResponseBody ->
                                when {
                                    ApiLogPayUrl::class.java == String::class.java ->
                                        body.string() as ApiLogPayUrl
                                    ApiLogPayUrl::class.java == ByteArray::class.java ->
                                        body.bytes() as ApiLogPayUrl
                                    else ->
                                        null
                                }
                            else ->
                                null
                        }
                }
                    ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiLogPayUrl::class.java}")
            Result.Success(bodyValue, meta)
        } else {
            mapApiError(
                failedResponse = it,
                errorsParser = apiErrorsParser,
                interceptors = interceptors,
            )
        }
    }
