package com.dormeria.api.service

/**
 * Maps a stream error to a connectivity error result or, for any other error, to a generic error result.
 */
internal object ErrorToResult : io.reactivex.functions.Function<Throwable, Result<Nothing>> {
    override fun apply(it: Throwable): Result<Nothing> {
        // Connectivity failures get their own result type; every other throwable becomes Generic.
        return if (it.isConnectivityError()) {
            Result.Error.Connectivity(it)
        } else {
            Result.Error.Generic(it)
        }
    }
}
