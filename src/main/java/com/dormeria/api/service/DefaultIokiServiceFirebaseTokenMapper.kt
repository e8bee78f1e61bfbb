/*
 * Converts a Retrofit response for a Firebase token into a Result. A successful reply yields
 * Result.Success with the token and the ApiBody meta. A non-2xx reply is handed to mapApiError
 * together with apiErrorsParser and interceptors from the extended DefaultIokiService. A body with
 * no token throws IllegalArgumentException, which the chain in getFirebaseTokenCallable turns into
 * a Result through onErrorReturn(ErrorToResult).
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiFirebaseToken
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import retrofit2.Response

internal fun DefaultIokiService.getFirebaseTokenMapper() =
    Function<Response<ApiBody<ApiFirebaseToken>>, Result<ApiFirebaseToken>> {
        if (it.isSuccessful) {
            with(Logger) {
                if (isLoggable(Severity.DEBUG)) {
                    logDebug(Logger, "Successful: ${it.raw().request.url}")
                }
            }
            // Typed as Any? so each when branch below can test the runtime type.
            val body: Any? = it.body()
            val apiBody = if (body is ApiBody<*>) body else null
            val meta = apiBody?.meta
            // The value is taken from the body itself, the data of an ApiBody or a raw ResponseBody
            val bodyValue =
                when (body) {
                    // For a null body the safe cast of Unit returns null unless the target type is
                    // Unit, so a 2xx reply without content throws rather than succeeding.
                    null ->
                        Unit as? ApiFirebaseToken
                    is ApiFirebaseToken ->
                        body
                    else ->
                        when {
                            apiBody != null ->
                                when (val data = apiBody.data) {
                                    is ApiFirebaseToken ->
                                        data
                                    else ->
                                        if (ApiFirebaseToken::class.java == String::class.java) {
                                            data.toString() as ApiFirebaseToken
                                        } else {
                                            null
                                        }
                                }
                            // Reached only for a raw ResponseBody, which is read as text or bytes
                            // only if the target type is String or ByteArray; otherwise the result
                            // is null.
                            body is ResponseBody ->
                                when {
                                    ApiFirebaseToken::class.java == String::class.java ->
                                        body.string() as ApiFirebaseToken
                                    ApiFirebaseToken::class.java == ByteArray::class.java ->
                                        body.bytes() as ApiFirebaseToken
                                    else ->
                                        null
                                }
                            else ->
                                null
                        }
                }
                    ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiFirebaseToken::class.java}")
            // meta is null when the body was not an ApiBody.
            Result.Success(bodyValue, meta)
        } else {
            mapApiError(
                failedResponse = it,
                errorsParser = apiErrorsParser,
                interceptors = interceptors,
            )
        }
    }
