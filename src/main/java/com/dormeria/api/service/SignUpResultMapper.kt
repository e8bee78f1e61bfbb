/*
 * Turns a Retrofit sign-up reply into a Result: a 2xx reply is unwrapped to an
 * ApiAuthenticatedUser plus optional meta, and any other status goes to mapApiError. It is applied
 * inside SignUpCallable's map, so an exception thrown here reaches that chain's onErrorReturn.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.api.models.ApiBody
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

class SignUpResultMapper(private val service: DefaultIokiService) : Function<Response<ApiBody<out ApiAuthenticatedUser>>, Result<ApiAuthenticatedUser>> {
    override fun apply(it: Response<ApiBody<out ApiAuthenticatedUser>>): Result<ApiAuthenticatedUser> {
        return when {
            it.isSuccessful -> {
                if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(Logger, "Successful: ${it.raw().request.url}")
                val body: Any? = it.body()
                // meta is only taken when the body is an ApiBody; a bare payload gives null meta.
                val body2 = body.takeIf { _body -> _body is ApiBody<*> } as? ApiBody<*>
                val meta = body2?.meta
                // Unwrap the payload from whichever shape the response body has
                val data: ApiAuthenticatedUser = when (body) {
                    // An empty 2xx body, such as a 204, yields null here because Unit is not an
                    // ApiAuthenticatedUser, so the elvis below throws.
                    null -> Unit as? ApiAuthenticatedUser
                    is ApiAuthenticatedUser -> body
                    is ApiBody<*> -> {
                        // Only data that is already of the target type is accepted; other data
                        // falls through to null.
                        val bodyData = body.data
                        when {
                            bodyData is ApiAuthenticatedUser -> bodyData
                            ApiAuthenticatedUser::class.java == String::class.java -> bodyData.toString() as ApiAuthenticatedUser
                            else -> null
                        }
                    }
                    is ResponseBody -> when {
                        ApiAuthenticatedUser::class.java == String::class.java -> body.string() as ApiAuthenticatedUser
                        ApiAuthenticatedUser::class.java == ByteArray::class.java -> body.bytes() as ApiAuthenticatedUser
                        else -> null
                    }
                    else -> null
                } ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiAuthenticatedUser::class.java}")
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
