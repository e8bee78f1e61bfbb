package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * This mapper is untyped: it takes any Response and always yields Result<Any>.
 */
internal class DeferResponseMapper(private val service: DefaultIokiService) : Function<Response<*>, Result<Any>> {

    override fun apply(response: Response<*>): Result<Any> {
        return if (response.isSuccessful) {
            if (Logger.isLoggable(Severity.DEBUG)) {
                with(Logger) { Logger.logDebug(Logger, "Successful: ${response.raw().request.url}") }
            }

            val rawBody: Any? = response.body()
            val body = rawBody as? ApiBody<*>
            // meta is taken from the envelope; the envelope's data is unwrapped below.
            val meta = body?.meta

            // Unwrap the payload from the raw body, the ApiBody envelope or a plain ResponseBody
            val data: Any? = when {
                rawBody == null -> {
                    // Unit is an Any, so an empty successful body gives Success(Unit, null) rather
                    // than an exception.
                    Unit as? Any
                }
                // Every non-null body other than an ApiBody is returned whole. An ApiBody is
                // unwrapped below, with its meta passed alongside.
                body == null && rawBody is Any -> {
                    rawBody
                }
                body != null -> {
                    when {
                        body.data is Any -> body.data
                        Any::class.java == String::class.java -> body.data.toString() as Any
                        else -> null
                    }
                }
                rawBody is ResponseBody -> when {
                    Any::class.java == String::class.java -> rawBody.string() as Any
                    Any::class.java == ByteArray::class.java -> rawBody.bytes() as Any
                    else -> null
                }
                else -> null
            }

            if (data != null) {
                Result.Success(data, meta)
            } else {
                throw IllegalArgumentException("Failed to convert body '$rawBody' to type ${Any::class.java}")
            }
        } else {
            // Failed responses are mapped by mapApiError using service's parser and interceptors.
            mapApiError(response, service.apiErrorsParser, service.interceptors)
        }
    }
}
