/*
 * Requests the public transport schedules for a url and an Instant and maps the HTTP response to a
 * Result holding a list of ApiSchedule. Both arguments go unchanged to iokiService.iokiApi, along
 * with the access token of `service`. A successful response is unwrapped and placed in
 * Result.Success with any meta, and an unsuccessful one is handed to mapApiError. Because
 * onErrorReturn(ErrorToResult) ends the chain, the returned Single carries failures as a Result
 * value instead of an error signal.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiSchedule
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.SingleSource
import okhttp3.ResponseBody
import java.time.Instant
import java.util.concurrent.Callable

class PublicTransportSchedulesCallable(private val iokiService: DefaultIokiService, private val service: DefaultIokiService, private val url: String, private val time: Instant) : Callable<SingleSource<Result<List<ApiSchedule>>>> {
    override fun call(): SingleSource<Result<List<ApiSchedule>>> {
        return iokiService.iokiApi.requestPublicTransportSchedules(service.accessToken, url, time)
            .map<Result<List<ApiSchedule>>> { response ->
                if (response.isSuccessful) {
                    if (Logger.isLoggable(Severity.DEBUG)) {
                        Logger.logDebug(Logger, "Successful: ${response.raw().request.url}")
                    }

                    val body: Any? = response.body()
                    // meta is non-null only when the body is an ApiBody, so a bare list yields
                    // Result.Success with a null meta.
                    val meta = (body as? ApiBody<*>)?.meta
                    // Unwraps the body to the expected type, also when it is wrapped in an ApiBody
                    val converted: Any? = when {
                        // A null body leaves converted null, so it ends in the exception below.
                        body == null -> Unit as? List<*>
                        body is List<*> -> body
                        body is ApiBody<*> -> when {
                            body.data is List<*> -> body.data
                            List::class == String::class -> body.data.toString()
                            else -> null
                        }
                        body is ResponseBody -> when {
                            List::class == String::class -> body.string()
                            List::class == ByteArray::class -> body.bytes()
                            else -> null
                        }
                        else -> null
                    }
                    if (converted == null) {
                        throw IllegalArgumentException("Failed to convert body '$body' to type ${List::class.java}")
                    }
                    @Suppress("UNCHECKED_CAST")
                    Result.Success(converted as List<ApiSchedule>, meta)
                } else {
                    mapApiError(response, iokiService.apiErrorsParser, iokiService.interceptors)
                }
            }
            .onErrorReturn(ErrorToResult)
    }
}
