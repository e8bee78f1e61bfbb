/*
 * Maps a Retrofit response for a Stripe setup intent into a Result. A 2xx reply has its
 * ApiStripeSetupIntent taken from the body or from the ApiBody envelope around it and returned as
 * Result.Success along with the envelope's meta. A failed status is passed to mapApiError with the
 * service's error parser and interceptors. RequestStripeSetupIntentCallable applies this mapper
 * and uses onErrorReturn, so the IllegalArgumentException thrown for an unusable body reaches the
 * caller as a Result rather than as a stream error.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiStripeSetupIntent
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

internal class StripeSetupIntentResponseMapper<T, R>(
    private val service: DefaultIokiService
) : Function<Response<ApiBody<out ApiStripeSetupIntent>>, Result<T>> {

    /**
     * Declared to throw IOException because reading a raw ResponseBody can fail with one.
     */
    @Throws(IOException::class)
    override fun apply(it: Response<ApiBody<out ApiStripeSetupIntent>>): Result<T> {
        return if (it.isSuccessful) {
		    if (Logger.isLoggable(Severity.DEBUG)) { Logger.logDebug(Logger, "Successful: ${it.raw().request.url}") }
            val body: Any? = it.body()
            val apiBody = body as? ApiBody<*>
            // Null unless the body is an ApiBody envelope.
            val meta = apiBody?.meta
            // The payload may be the body itself, wrapped in an ApiBody or a raw ResponseBody
            @Suppress("IMPLICIT_CAST_TO_ANY")
            val parsedBody =
                    when {
                        // With no body, this yields null, and the elvis operator then throws.
                        body == null -> null as? ApiStripeSetupIntent
                        body is ApiStripeSetupIntent -> body
                        apiBody != null -> when {
                            // Envelope data already of type ApiStripeSetupIntent is returned
                            // directly; other data yields null.
                            apiBody.data is ApiStripeSetupIntent -> apiBody.data
                            (ApiStripeSetupIntent::class == String::class) -> apiBody.data.toString()
                            else -> null
                        } as? ApiStripeSetupIntent
                        body is ResponseBody -> when {
                            (ApiStripeSetupIntent::class == String::class) -> body.string()
                            (ApiStripeSetupIntent::class == ByteArray::class) -> body.bytes()
                            else -> null
                        } as? ApiStripeSetupIntent
                        else -> null
                    } ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiStripeSetupIntent::class}")
            // Unchecked cast; the callable uses ApiStripeSetupIntent as T, which matches the
            // payload.
            Result.Success(parsedBody, meta) as Result<T>
        } else {
            mapApiError(it, service.apiErrorsParser, service.interceptors)
        }
    }
}
