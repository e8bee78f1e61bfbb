/*
 * Turns a Retrofit response from the request-token call into a Result. On a successful (2xx)
 * status, the ApiRequestTokenResponse payload is taken either from the body itself or from its
 * ApiBody envelope, and returned as Result.Success together with the envelope's meta. Any other
 * status is handed to mapApiError with the service's error parser and interceptors. Because it
 * runs as an RxJava Function, a payload that cannot be extracted surfaces as a stream error rather
 * than as a returned value.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRequestTokenResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

internal class ApiTokenResponseMapper<T, R>(
    private val service: DefaultIokiService
) : Function<Response<ApiBody<out ApiRequestTokenResponse>>, Result<T>> {

    @Throws(IOException::class)
    override fun apply(it: Response<ApiBody<out ApiRequestTokenResponse>>): Result<T> {
        return if (it.isSuccessful) {
		    // The isLoggable guard means the URL string is only built when debug logging is on.
		    if (Logger.isLoggable(Severity.DEBUG)) { Logger.logDebug(Logger, "Successful: ${it.raw().request.url}") }
            val body: Any? = it.body()
            val apiBody = body as? ApiBody<*>
            // Meta stays null unless the body is an ApiBody envelope.
            val meta = apiBody?.meta
            // The payload may be the body itself, wrapped in an ApiBody or a raw ResponseBody
            @Suppress("IMPLICIT_CAST_TO_ANY")
            val parsedBody =
                    when {
                        // A missing body yields null here, so the elvis below throws
                        // IllegalArgumentException instead of producing a success.
                        body == null -> null as? ApiRequestTokenResponse
                        body is ApiRequestTokenResponse -> body
                        apiBody != null -> when {
                            apiBody.data is ApiRequestTokenResponse -> apiBody.data
                            (ApiRequestTokenResponse::class == String::class) -> apiBody.data.toString()
                            else -> null
                        } as? ApiRequestTokenResponse
                        body is ResponseBody -> when {
                            (ApiRequestTokenResponse::class == String::class) -> body.string()
                            (ApiRequestTokenResponse::class == ByteArray::class) -> body.bytes()
                            else -> null
                        } as? ApiRequestTokenResponse
                        else -> null
                    } ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiRequestTokenResponse::class}")
            // The cast to Result<T> is unchecked at runtime, so callers must choose T as
            // ApiRequestTokenResponse.
            Result.Success(parsedBody, meta) as Result<T>
        } else {
            mapApiError(it, service.apiErrorsParser, service.interceptors)
        }
    }
}
