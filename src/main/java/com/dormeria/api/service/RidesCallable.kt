/*
 * Fetches one page of rides filtered by an ApiRideFilterType and maps the response to a Result
 * holding a list of ApiRideResponse. The filter is sent as its queryValue, and page is passed
 * unchanged to iokiService.iokiApi together with the access token of `service`. A successful body
 * is unwrapped from an ApiBody or taken as a bare list, and a failed response goes to mapApiError.
 * Errors anywhere in the chain are folded into a Result by ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.SingleSource
import okhttp3.ResponseBody
import java.util.concurrent.Callable

class RidesCallable(private val iokiService: DefaultIokiService, private val service: DefaultIokiService, private val type: ApiRideFilterType, private val page: Int) : Callable<SingleSource<Result<List<ApiRideResponse>>>> {
    override fun call(): SingleSource<Result<List<ApiRideResponse>>> {
        // page is not checked here, so any Int, including zero or a negative value, reaches the
        // request.
        return iokiService.iokiApi.getRides(service.accessToken, type.queryValue, page)
            .map<Result<List<ApiRideResponse>>> { response ->
                if (response.isSuccessful) {
                    // The guard keeps the URL string from being built when debug logging is off.
                    if (Logger.isLoggable(Severity.DEBUG)) {
                        Logger.logDebug(Logger, "Successful: ${response.raw().request.url}")
                    }

                    val body: Any? = response.body()
                    val meta = (body as? ApiBody<*>)?.meta
                    // Unwraps the body to the expected type, also when it is wrapped in an ApiBody
                    val converted: Any? = when {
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
                    Result.Success(converted as List<ApiRideResponse>, meta)
                } else {
                    mapApiError(response, iokiService.apiErrorsParser, iokiService.interceptors)
                }
            }
            .onErrorReturn(ErrorToResult)
    }
}
