/*
 * Deprecated bridge from Result to exception-based Rx errors. Successes emit their data,
 * connectivity and generic errors re-emit their original throwable, and API errors become
 * exceptions. userFacingErrorMessage recovers a display text from such a throwable.
 */
package com.dormeria.api.service

import com.dormeria.libraries.R
import com.dormeria.textref.TextRef
import io.reactivex.Single

@Deprecated("Don't map to exceptions when handling errors")
typealias ApiExceptionMapper = (Result.Error.Api) -> ApiErrorException

@Deprecated("Don't map Result errors to Exceptions")
fun <T> Single<Result<T>>.mapResultOrError(apiExceptionMapper: ((Result.Error.Api) -> ApiErrorException?)? = null): Single<T> {
    return flatMap { result ->
        when (result) {
            is Result.Success -> Single.just(result.data)
            is Result.Error.Generic ->
                Single.error(result.error)
            is Result.Error.Connectivity ->
                Single.error(result.error)
            is Result.Error.Api -> {
                // Intercepted errors bypass the mapper and the status mapping entirely and always
                // become ResultInterruptedException.
                if (result.intercepted) {
                    Single.error(ResultInterruptedException(result.httpStatusCode))
                } else {
                    Single.error(
                        apiExceptionMapper?.invoke(result) ?: run {
                            val userFacingMessage =
                                result.userErrorMessage ?: TextRef.stringRes(R.string.common_error_generic)

                            // Example: 409 with no error messages gives Http409ConflictException
                            // with the generic string. A 500 gives ApiErrorException carrying 500.
                            when (result.httpStatusCode) {
                                404 -> Http404NotFoundException(userFacingMessage)
                                409 -> Http409ConflictException(userFacingMessage)
                                else -> ApiErrorException(
                                    userFacingMessage,
                                    result.httpStatusCode
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

@Deprecated("Don't derive error messages from throwables")
val Throwable.userFacingErrorMessage: TextRef
    get() = when (this) {
        is ApiErrorException -> userFacingMessage
        else -> TextRef.stringRes(R.string.common_error_generic)
    }
