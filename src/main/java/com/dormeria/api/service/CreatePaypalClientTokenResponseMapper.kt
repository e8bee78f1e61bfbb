/*
 * Turns the Retrofit reply to a PayPal client-token request into a Result. A 2xx reply goes
 * through a chain of checks that pulls the token out of the body, its ApiBody envelope or a plain
 * ResponseBody. A found token becomes Result.Success with the envelope's meta, and a missing one
 * raises IllegalArgumentException, which the callable's onErrorReturn catches. A non-2xx reply is
 * passed to mapApiError together with the service's error parser and interceptors.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPaypalClientToken
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

@Suppress("UNCHECKED_CAST")
internal class CreatePaypalClientTokenResponseMapper<T>(private val service: DefaultIokiService) : Function<Response<ApiBody<out ApiPaypalClientToken>>, Result<T>> {

    override fun apply(response: Response<ApiBody<out ApiPaypalClientToken>>): Result<T> {
        return if (response.isSuccessful) {
            if (Logger.isLoggable(Severity.DEBUG)) {
                // The URL logged is that of the request behind the raw OkHttp response.
                with(Logger) { Logger.logDebug(Logger, "Successful: ${response.raw().request.url}") }
            }

            val rawBody: Any? = response.body()
            val body = rawBody as? ApiBody<*>
            val meta = body?.meta

            // Unwrap the payload from the raw body, the ApiBody envelope or a plain ResponseBody
            val data: ApiPaypalClientToken? = when {
                rawBody == null -> {
                    // With a null body, as? yields null unless Unit is of the token type, so the
                    // empty case ends in the exception.
                    Unit as? ApiPaypalClientToken
                }
                rawBody is ApiPaypalClientToken -> {
                    rawBody
                }
                body != null -> {
                    when {
                        body.data is ApiPaypalClientToken -> body.data as ApiPaypalClientToken
                        ApiPaypalClientToken::class.java == String::class.java -> body.data.toString() as ApiPaypalClientToken
                        else -> null
                    }
                }
                // A plain ResponseBody is read as text or bytes only when the token type is
                // exactly String or ByteArray.
                rawBody is ResponseBody -> when {
                    ApiPaypalClientToken::class.java == String::class.java -> rawBody.string() as ApiPaypalClientToken
                    ApiPaypalClientToken::class.java == ByteArray::class.java -> rawBody.bytes() as ApiPaypalClientToken
                    else -> null
                }
                else -> null
            }

            if (data != null) {
                // T is ApiPaypalClientToken at the callable's call site, which makes this
                // unchecked cast match.
                Result.Success(data, meta) as Result<T>
            } else {
                throw IllegalArgumentException("Failed to convert body '$rawBody' to type ${ApiPaypalClientToken::class.java}")
            }
        } else {
            mapApiError(response, service.apiErrorsParser, service.interceptors)
        }
    }
}
