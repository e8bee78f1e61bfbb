/*
 * Maps the reply to a language update into a Result<Unit>: a 2xx status becomes Success(Unit,
 * meta), and any other status goes to mapApiError with the service's error parser and
 * interceptors.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

class UpdateLanguageResultMapper(private val service: DefaultIokiService) : Function<Response<Void>, Result<Unit>> {
    override fun apply(it: Response<Void>): Result<Unit> = when {
            it.isSuccessful -> {
                // The log message is built only when DEBUG is loggable.
                if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(Logger, "Successful: ${it.raw().request.url}")
                // Void has no instances, so body() can only be null here, which makes meta null as
                // well.
                val body: Any? = it.body()
                val body2 = body.takeIf { _body -> _body is ApiBody<*> } as? ApiBody<*>
                val meta = body2?.meta
                // Unwrap the payload from whichever shape the response body has
                val data: Unit = when (body) {
                    // Unlike the typed mappers, this one accepts a null body: a 204 with no
                    // content gives Success(Unit, null) instead of throwing.
                    null -> Unit
                    is Unit -> body
                    is ApiBody<*> -> {
                        val bodyData = body.data
                        when {
                            bodyData is Unit -> bodyData
                            Unit::class.java == String::class.java -> bodyData.toString() as Unit
                            else -> null
                        }
                    }
                    is ResponseBody -> when {
                        Unit::class.java == String::class.java -> body.string() as Unit
                        Unit::class.java == ByteArray::class.java -> body.bytes() as Unit
                        else -> null
                    }
                    else -> null
                } ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${Unit::class.java}")
                Result.Success(
                    data,
                    meta
                )
            }
            else -> mapApiError(it, 
                service.apiErrorsParser,
                service.interceptors
            )
        }
}
