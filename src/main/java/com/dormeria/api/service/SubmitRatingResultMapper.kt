/*
 * Maps a Retrofit rating reply to a Result for SubmitRatingCallable. A status in 200..299 is
 * unwrapped to an ApiRatingResponse with optional meta, and any other status is passed to
 * mapApiError. A body that cannot be unwrapped throws, and the caller's onErrorReturn turns that
 * into a Result.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRatingResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

class SubmitRatingResultMapper(private val service: DefaultIokiService) : Function<Response<ApiBody<out ApiRatingResponse>>, Result<ApiRatingResponse>> {
    override fun apply(it: Response<ApiBody<out ApiRatingResponse>>): Result<ApiRatingResponse> {
        return when {
            it.isSuccessful -> {
                // The URL string is only built when DEBUG logging is enabled.
                if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(Logger, "Successful: ${it.raw().request.url}")
                val body: Any? = it.body()
                val body2 = body.takeIf { _body -> _body is ApiBody<*> } as? ApiBody<*>
                val meta = body2?.meta
                // Unwrap the payload from whichever shape the response body has
                val data: ApiRatingResponse = when (body) {
                    // For example, a 204 with no body: body is null, Unit as? ApiRatingResponse is
                    // null, and the conversion throws.
                    null -> Unit as? ApiRatingResponse
                    is ApiRatingResponse -> body
                    is ApiBody<*> -> {
                        val bodyData = body.data
                        when {
                            // A wrapped payload is accepted only when its data is already an
                            // ApiRatingResponse.
                            bodyData is ApiRatingResponse -> bodyData
                            ApiRatingResponse::class.java == String::class.java -> bodyData.toString() as ApiRatingResponse
                            else -> null
                        }
                    }
                    is ResponseBody -> when {
                        ApiRatingResponse::class.java == String::class.java -> body.string() as ApiRatingResponse
                        ApiRatingResponse::class.java == ByteArray::class.java -> body.bytes() as ApiRatingResponse
                        else -> null
                    }
                    else -> null
                } ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiRatingResponse::class.java}")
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
}
