/*
 * Maps a Retrofit reply to a passenger update into a Result<ApiRideResponse> and is applied in
 * UpdatePassengersForRideCallable's map. A 2xx reply is unwrapped either from a bare
 * ApiRideResponse or from the data of an ApiBody, and meta is kept only in the ApiBody case; other
 * statuses go to mapApiError.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

class UpdatePassengersForRideResultMapper(private val service: DefaultIokiService) : Function<Response<ApiBody<out ApiRideResponse>>, Result<ApiRideResponse>> {
    override fun apply(it: Response<ApiBody<out ApiRideResponse>>): Result<ApiRideResponse> {
        return when {
            it.isSuccessful -> {
                // isSuccessful is true for codes 200 to 299, so for example 201 takes this branch
                // and 409 goes to mapApiError.
                if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(Logger, "Successful: ${it.raw().request.url}")
                val body: Any? = it.body()
                val body2 = body.takeIf { _body -> _body is ApiBody<*> } as? ApiBody<*>
                val meta = body2?.meta
                // Unwrap the payload from whichever shape the response body has
                val data: ApiRideResponse = when (body) {
                    // A null body gives null because Unit is not an ApiRideResponse, so an empty
                    // 2xx reply throws IllegalArgumentException.
                    null -> Unit as? ApiRideResponse
                    is ApiRideResponse -> body
                    is ApiBody<*> -> {
                        val bodyData = body.data
                        when {
                            bodyData is ApiRideResponse -> bodyData
                            ApiRideResponse::class.java == String::class.java -> bodyData.toString() as ApiRideResponse
                            else -> null
                        }
                    }
                    is ResponseBody -> when {
                        ApiRideResponse::class.java == String::class.java -> body.string() as ApiRideResponse
                        ApiRideResponse::class.java == ByteArray::class.java -> body.bytes() as ApiRideResponse
                        else -> null
                    }
                    else -> null
                } ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiRideResponse::class.java}")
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
