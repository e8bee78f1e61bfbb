/*
 * Converts a Retrofit response carrying a tip into a Result. A successful status has its ApiTip
 * extracted from the body or from the ApiBody envelope, and returns it as Result.Success with the
 * envelope's meta. A failing status is delegated to mapApiError together with the service's error
 * parser and interceptors. A body without an ApiTip makes apply throw, which the surrounding
 * RxJava stream sees as an error.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiTip
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

internal class TipResponseMapper<T, R>(
    private val service: DefaultIokiService
) : Function<Response<ApiBody<out ApiTip>>, Result<T>> {

    @Throws(IOException::class)
    override fun apply(it: Response<ApiBody<out ApiTip>>): Result<T> {
        return if (it.isSuccessful) {
		    // The URL is logged only when debug output is enabled, which avoids building the
		    // message otherwise.
		    if (Logger.isLoggable(Severity.DEBUG)) { Logger.logDebug(Logger, "Successful: ${it.raw().request.url}") }
            val body: Any? = it.body()
            val apiBody = body as? ApiBody<*>
            // A body that is not an envelope leaves meta null.
            val meta = apiBody?.meta
            // The payload may be the body itself, wrapped in an ApiBody or a raw ResponseBody
            @Suppress("IMPLICIT_CAST_TO_ANY")
            val parsedBody =
                    when {
                        // A null body resolves to null and so reaches the throw below.
                        body == null -> null as? ApiTip
                        body is ApiTip -> body
                        apiBody != null -> when {
                            // An ApiTip inside the envelope is passed through unchanged; any other
                            // content ends in the throw.
                            apiBody.data is ApiTip -> apiBody.data
                            (ApiTip::class == String::class) -> apiBody.data.toString()
                            else -> null
                        } as? ApiTip
                        body is ResponseBody -> when {
                            (ApiTip::class == String::class) -> body.string()
                            (ApiTip::class == ByteArray::class) -> body.bytes()
                            else -> null
                        } as? ApiTip
                        else -> null
                    } ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiTip::class}")
            // The cast is not checked at runtime, so T should be ApiTip for callers.
            Result.Success(parsedBody, meta) as Result<T>
        } else {
            mapApiError(it, service.apiErrorsParser, service.interceptors)
        }
    }
}
