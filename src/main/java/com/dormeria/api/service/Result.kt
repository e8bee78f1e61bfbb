/*
 * Defines the Result that service calls return: either a success with data and optional meta, or
 * one of three error kinds (API, connectivity, generic). Errors are Result<Nothing>, so map on
 * them returns the same instance without running the mapper. The extensions read the first API
 * error message and log API errors at a severity chosen by interception and status. They also
 * dispatch on every case for a plain Result or a Single of Result, and test for an error code.
 */
package com.dormeria.api.service

import com.dormeria.api.ApiErrorCode
import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiErrorBody
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.textref.TextRef
import io.reactivex.Single

sealed class Result<out T> {

    abstract fun <R> map(mapper: (T) -> R): Result<R>

    data class Success<out T>(val data: T, val meta: ApiBody.Meta? = null) : Result<T>() {
        // Only the data is transformed; meta is copied into the new Success as is.
        override fun <R> map(mapper: (T) -> R): Success<R> = Success(mapper(data), meta)
    }

    sealed class Error : Result<Nothing>() {
        /**
         * Returning this type-checks because Error extends Result<Nothing> and the out variance
         * makes it a Result<R> for any R.
         */
        override fun <R> map(mapper: (Nothing) -> R): Error = this

        data class Api(
            val errors: List<ApiErrorBody.ApiError>,
            val httpStatusCode: Int,
            val intercepted: Boolean
        ) : Error()

        data class Connectivity(val error: Throwable) : Error()

        data class Generic(val error: Throwable) : Error()
    }
}

@Deprecated("This doesn't differentiate errors enough. Check for error type and use Result.Error.Api.errorMessage instead")
val Result.Error.errorMessage: TextRef?
    get() {
        // Connectivity and generic errors carry no server message, so they give null.
        if (this !is Result.Error.Api) return null
        return userErrorMessage
    }

val Result.Error.Api.userErrorMessage: TextRef?
    get() = errors.firstOrNull()?.message?.let(TextRef.CREATOR::string)

fun <T : Any> T.logApiError(error: Result.Error.Api, messageBlock: () -> String) {
    val loggableMessage = "${messageBlock()} | ${createLoggableErrorMessage(error)}"
    // Intercepted errors and HTTP 422 (unprocessable entity) are only logged as warnings
    if (!error.intercepted && error.httpStatusCode != 422) {
        if (Logger.isLoggable(Severity.ERROR)) {
            Logger.logError(this, loggableMessage, null)
        }
    } else if (Logger.isLoggable(Severity.WARN)) {
        Logger.logWarn(this, loggableMessage, null)
    }
}

/**
 * Example: status 404, not intercepted, codes [x, y] gives "HTTP 404 with error codes=[x, y]". The
 * suffix is left off when there are no errors, as with a 502.
 */
private fun createLoggableErrorMessage(error: Result.Error.Api): String {
    val message = StringBuilder()
    message.append("HTTP ${error.httpStatusCode}")
    if (error.intercepted) {
        message.append(" (intercepted)")
    }
    val errorCodes = error.errors.map { it.code }
    if (errorCodes.isNotEmpty()) {
        message.append(" with error codes=$errorCodes")
    }
    return message.toString()
}

/**
 * The callbacks run synchronously inside map. The when is exhaustive over the sealed hierarchy, so
 * a new Error subtype must be handled here and in the two functions below.
 */
inline fun <T, R> Single<Result<T>>.mapResult(
    crossinline onSuccess: (T) -> R,
    crossinline onApiError: (Result.Error.Api) -> R,
    crossinline onConnectivityError: (Result.Error.Connectivity) -> R,
    crossinline onGenericError: (Result.Error.Generic) -> R
): Single<R> = map { result ->
    when (result) {
        is Result.Success -> onSuccess(result.data)
        is Result.Error.Api -> onApiError(result)
        is Result.Error.Connectivity -> onConnectivityError(result)
        is Result.Error.Generic -> onGenericError(result)
    }
}

/**
 * The Single returned by the chosen callback is subscribed in place of the original, so callbacks
 * may start further async work or emit an error.
 */
inline fun <T, R> Single<Result<T>>.flatMapResult(
    crossinline onSuccess: (T) -> Single<R>,
    crossinline onApiError: (Result.Error.Api) -> Single<R>,
    crossinline onConnectivityError: (Result.Error.Connectivity) -> Single<R>,
    crossinline onGenericError: (Result.Error.Generic) -> Single<R>
): Single<R> = flatMap { result ->
    when (result) {
        is Result.Success -> onSuccess(result.data)
        is Result.Error.Api -> onApiError(result)
        is Result.Error.Connectivity -> onConnectivityError(result)
        is Result.Error.Generic -> onGenericError(result)
    }
}

/**
 * Non-Rx counterpart. The lambdas are not crossinline, so they may return from the calling
 * function.
 */
inline fun <T, R> Result<T>.map(
    onSuccess: (T) -> R,
    onApiError: (Result.Error.Api) -> R,
    onConnectivityError: (Result.Error.Connectivity) -> R,
    onGenericError: (Result.Error.Generic) -> R
): R = when (this) {
    is Result.Success -> onSuccess(data)
    is Result.Error.Api -> onApiError(this)
    is Result.Error.Connectivity -> onConnectivityError(this)
    is Result.Error.Generic -> onGenericError(this)
}

/**
 * Compares each error's code with the enum's string value and is false for an empty error list.
 */
fun Result.Error.Api.hasErrorCode(code: ApiErrorCode): Boolean = errors.any { it.code == code.string }
