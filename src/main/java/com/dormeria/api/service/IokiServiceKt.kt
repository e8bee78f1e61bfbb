/*
 * Helpers that turn Retrofit responses and throwables into Result values. One check sorts
 * network-level exceptions into connectivity failures. mapSuccess converts a successful response
 * into Result.Success and carries the ApiBody meta along. mapApiError parses the error body into
 * Result.Error.Api and lets interceptors mark the error as handled.
 */
package com.dormeria.api.service

import com.dormeria.api.ApiErrorInterceptor
import com.dormeria.api.models.ApiBody
import com.dormeria.api.retrofit.ApiErrorsParser
import com.dormeria.lib.logger.Logger
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.ClosedChannelException
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Only these four exception types count, so other I/O failures fall through to whatever generic
 * handling the caller applies.
 */
internal fun Throwable.isConnectivityError(): Boolean {
    return this is SocketException ||
            this is SocketTimeoutException ||
            this is UnknownHostException ||
            this is ClosedChannelException
}

internal inline fun <reified B : Any, reified T : Any> mapSuccess(successfulResponse: Response<B>): Result.Success<T> {
    Logger.logDebug(Logger, "Successful: ${successfulResponse.raw().request.url}")
    val responseBody: B? = successfulResponse.body()

    val apiBody = responseBody as? ApiBody<*>
    val meta = apiBody?.meta

    // Order matters. A null body succeeds only when T is Unit, because the safe cast gives null
    // otherwise. A body already of type T passes through. An ApiBody is unwrapped to its data,
    // with String falling back to toString. A raw ResponseBody is read once as a String or
    // ByteArray.
    val convertedResponseBody: T? = when {
        responseBody == null -> Unit as? T
        responseBody is T -> responseBody
        apiBody != null -> {
            (apiBody.data as? T) ?: when (T::class.java) {
                String::class.java -> apiBody.data.toString() as T
                else -> null
            }
        }
        responseBody is ResponseBody -> when (T::class.java) {
            String::class.java -> responseBody.string() as T
            ByteArray::class.java -> responseBody.bytes() as T
            else -> null
        }
        else -> null
    }
    // Any other combination throws IllegalArgumentException instead of returning an error Result.
    // An example is an ApiBody whose data is neither T nor wanted as a String.
    requireNotNull(convertedResponseBody) { "Failed to convert body '$responseBody' to type ${T::class.java}" }

    return Result.Success(convertedResponseBody, meta)
}

fun <B> mapApiError(
    failedResponse: Response<B>,
    errorsParser: ApiErrorsParser,
    interceptors: Collection<ApiErrorInterceptor>
): Result.Error.Api {
    val rawStatusCode = failedResponse.code()

    val errors = if (rawStatusCode == 502) {
        // 502 Bad Gateway: the error body is not parsed
        emptyList()
    } else {
        errorsParser.parse(failedResponse.errorBody())
    }

    // The first interceptor that returns true ends the loop, so later interceptors never see the
    // error. Iteration order of the collection therefore decides which interceptor wins.
    interceptors.forEach { apiErrorInterceptor ->
        if (apiErrorInterceptor.intercept(errors, rawStatusCode)) return Result.Error.Api(
            errors,
            rawStatusCode,
            true
        )
    }

    return Result.Error.Api(errors, rawStatusCode, false)
}
