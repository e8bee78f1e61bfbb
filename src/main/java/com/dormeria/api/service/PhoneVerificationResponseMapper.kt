/*
 * Turns the Retrofit response of a phone verification call into a Result. On success, the
 * ApiVerification payload is read from the body directly or from its ApiBody wrapper, then wrapped
 * in Result.Success with the wrapper's meta. A non-2xx response is passed to mapApiError using the
 * owning service's error parser and interceptors. If no ApiVerification can be found, an
 * IllegalArgumentException is thrown inside the RxJava map step.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiVerification
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

internal class PhoneVerificationResponseMapper<T, R>(
    private val service: DefaultIokiService
) : Function<Response<ApiBody<out ApiVerification>>, Result<T>> {

    /**
     * Runs once for each response emitted by the Single it is mapped onto.
     */
    @Throws(IOException::class)
    override fun apply(it: Response<ApiBody<out ApiVerification>>): Result<T> {
        return if (it.isSuccessful) {
		    if (Logger.isLoggable(Severity.DEBUG)) { Logger.logDebug(Logger, "Successful: ${it.raw().request.url}") }
            val body: Any? = it.body()
            val apiBody = body as? ApiBody<*>
            // Without an ApiBody wrapper there is no meta, so the success carries null.
            val meta = apiBody?.meta
            // The payload may be the body itself, wrapped in an ApiBody or a raw ResponseBody
            @Suppress("IMPLICIT_CAST_TO_ANY")
            val parsedBody =
                    when {
                        // A null body becomes null here and falls to the throw below.
                        body == null -> null as? ApiVerification
                        body is ApiVerification -> body
                        apiBody != null -> when {
                            // If the wrapper holds an ApiVerification it is used as is; any other
                            // data ends as null and causes the throw.
                            apiBody.data is ApiVerification -> apiBody.data
                            (ApiVerification::class == String::class) -> apiBody.data.toString()
                            else -> null
                        } as? ApiVerification
                        body is ResponseBody -> when {
                            (ApiVerification::class == String::class) -> body.string()
                            (ApiVerification::class == ByteArray::class) -> body.bytes()
                            else -> null
                        } as? ApiVerification
                        else -> null
                    } ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiVerification::class}")
            // This unchecked cast relies on T being ApiVerification at the call site.
            Result.Success(parsedBody, meta) as Result<T>
        } else {
            mapApiError(it, service.apiErrorsParser, service.interceptors)
        }
    }
}
