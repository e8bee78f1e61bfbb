/*
 * Maps the marketing rejection response to a Result. A successful status unwraps the body, taking
 * the data field of an ApiBody envelope as the ApiMarketingResponse together with its meta. A
 * failed status is delegated to mapApiError with the service's error parser and interceptors. A
 * successful response whose body converts to null makes requireNotNull throw instead of returning
 * a Result.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiMarketingResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

class MarketingRejectionMapper<T, R>(
        private val service: DefaultIokiService
) : Function<Response<ApiBody<ApiMarketingResponse>>, Result<T>> {
    override fun apply(it: Response<ApiBody<ApiMarketingResponse>>): Result<T> = when {
        it.isSuccessful -> {
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(Logger, "Successful: ${it.raw().request.url}")
            }
            val rawResult: Any? = it.body()

            val apiMeta = (rawResult as? ApiBody<*>)?.meta

            // Checks the body's own type first, then the data inside an envelope. The String and
            // ByteArray cases compare the target class itself, and any other target gives null.
            val apiResult = when (rawResult) {
                // A null body cannot become an ApiMarketingResponse here, so it reaches
                // requireNotNull as null.
                null -> Unit as? ApiMarketingResponse
                is ApiMarketingResponse -> rawResult
                is ApiBody<*> -> when (rawResult.data) {
                    is ApiMarketingResponse -> rawResult.data as ApiMarketingResponse
                    else -> when (ApiMarketingResponse::class.java) {
                        String::class.java -> "${rawResult.data}" as ApiMarketingResponse
                        else -> null
                    }
                }
                is ResponseBody -> when (ApiMarketingResponse::class.java) {
                    String::class.java -> rawResult.string() as ApiMarketingResponse
                    ByteArray::class.java -> rawResult.bytes() as ApiMarketingResponse
                    else -> null
                }
                else -> null
            }

            val parsedResult = requireNotNull(apiResult) {
                "Failed to convert body '$rawResult' to type ${ApiMarketingResponse::class.java}"
            }

            // The cast to Result<T> matches because the rejection callable sets T to
            // ApiMarketingResponse.
            Result.Success(parsedResult, apiMeta) as Result<T>
        }
        else -> mapApiError(it, service.apiErrorsParser, service.interceptors)
    }
}
