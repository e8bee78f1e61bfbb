/*
 * Converts the reply to a phone-call request, which is declared with a Void body, into a Result. A
 * successful status becomes a Result.Success holding Unit, while a failed one is delegated to
 * mapApiError with the service's error parser and interceptors. RequestPhoneCallCallable applies
 * it after the API call, and its onErrorReturn turns anything thrown here into a Result.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

internal class PhoneCallResponseMapper<T, R>(
    private val service: DefaultIokiService
) : Function<Response<Void>, Result<T>> {

    @Throws(IOException::class)
    override fun apply(it: Response<Void>): Result<T> {
        return if (it.isSuccessful) {
		    if (Logger.isLoggable(Severity.DEBUG)) { Logger.logDebug(Logger, "Successful: ${it.raw().request.url}") }
            val body: Any? = it.body()
            val apiBody = body as? ApiBody<*>
            val meta = apiBody?.meta
            // An empty body counts as a successful Unit result
            @Suppress("IMPLICIT_CAST_TO_ANY")
            val parsedBody =
                    when {
                        // Retrofit gives a null body for a Void response, so a successful reply
                        // such as a 204 takes this branch and becomes Success(Unit, null).
                        body == null -> Unit
                        body is Unit -> body
                        apiBody != null -> when {
                            apiBody.data is Unit -> apiBody.data
                            (Unit::class == String::class) -> apiBody.data.toString()
                            else -> null
                        } as? Unit
                        body is ResponseBody -> when {
                            (Unit::class == String::class) -> body.string()
                            (Unit::class == ByteArray::class) -> body.bytes()
                            else -> null
                        } as? Unit
                        else -> null
                    } ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${Unit::class}")
            // Meta is null whenever the body is null, because only an ApiBody envelope supplies
            // it.
            Result.Success(parsedBody, meta) as Result<T>
        } else {
            mapApiError(it, service.apiErrorsParser, service.interceptors)
        }
    }
}
