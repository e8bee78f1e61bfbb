/*
 * Maps a Retrofit response for client info into a Result. On a 2xx status, the ApiClientInfo
 * payload is taken from the body or from its ApiBody envelope and returned as Result.Success with
 * the envelope's meta. Any other status goes to mapApiError along with the service's error parser
 * and interceptors. An unusable body throws, which the surrounding stream receives as an error.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiClientInfo
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

internal class ClientInfoResponseMapper<T, R>(
    private val service: DefaultIokiService
) : Function<Response<ApiBody<out ApiClientInfo>>, Result<T>> {

    /**
     * IOException is declared because the raw ResponseBody reads, string() and bytes(), can throw
     * it.
     */
    @Throws(IOException::class)
    override fun apply(it: Response<ApiBody<out ApiClientInfo>>): Result<T> {
        return if (it.isSuccessful) {
		    if (Logger.isLoggable(Severity.DEBUG)) { Logger.logDebug(Logger, "Successful: ${it.raw().request.url}") }
            val body: Any? = it.body()
            val apiBody = body as? ApiBody<*>
            val meta = apiBody?.meta
            // The payload may be the body itself, wrapped in an ApiBody or a raw ResponseBody
            @Suppress("IMPLICIT_CAST_TO_ANY")
            val parsedBody =
                    when {
                        // An absent body maps to null and therefore reaches the throw at the end
                        // of this expression.
                        body == null -> null as? ApiClientInfo
                        body is ApiClientInfo -> body
                        apiBody != null -> when {
                            // Envelope data that is already ApiClientInfo is returned unchanged;
                            // anything else becomes null and fails.
                            apiBody.data is ApiClientInfo -> apiBody.data
                            (ApiClientInfo::class == String::class) -> apiBody.data.toString()
                            else -> null
                        } as? ApiClientInfo
                        body is ResponseBody -> when {
                            (ApiClientInfo::class == String::class) -> body.string()
                            (ApiClientInfo::class == ByteArray::class) -> body.bytes()
                            else -> null
                        } as? ApiClientInfo
                        else -> null
                    } ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiClientInfo::class}")
            // Nothing checks T at runtime, so T has to be ApiClientInfo or a later read of the
            // payload fails with ClassCastException.
            Result.Success(parsedBody, meta) as Result<T>
        } else {
            mapApiError(it, service.apiErrorsParser, service.interceptors)
        }
    }
}
