package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiErrorBody

sealed class Result<out T> {

    abstract fun <R> map(mapper: (T) -> R): Result<R>

    /**
     * meta is the ApiBody meta of the response. It is null when the body had no envelope.
     */
    data class Success<out T>(val data: T, val meta: ApiBody.Meta? = null) : Result<T>() {
        override fun <R> map(mapper: (T) -> R): Success<R> = Success(mapper(data))
    }

    sealed class Error : Result<Nothing>() {
        /**
         * Errors carry no value, so mapping returns the same instance.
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
