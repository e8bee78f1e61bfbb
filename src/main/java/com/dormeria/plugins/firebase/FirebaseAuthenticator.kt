/*
 * Signs in to Firebase Auth with a custom token fetched from the backend and returns the secret
 * that comes with it. The token request turns each failure type into a logged exception. The
 * sign-in blocks on a background scheduler. The secret is cached per user only after sign-in
 * completes, so later calls for the same user skip both the request and the sign-in.
 */
package com.dormeria.plugins.firebase

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.dormeria.api.models.ApiFirebaseToken
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class FirebaseAuthenticator(
    private val firebaseAuth: FirebaseAuth,
    private val iokiService: IokiService,
    private val scheduler: Scheduler = Schedulers.io(),
    private val await: (Task<AuthResult>) -> AuthResult = {
        Tasks.await(it)
    },
) {

    // Holds only the most recent user, so authenticating a different user fetches a new token and
    // replaces this pair.
    private var authenticatedUserIdWithKey: Pair<String, String>? = null

    fun authenticate(userId: String): Single<String> {
        val existingJwt = getCachedKey(userId)?.let { Single.just(it) }
        return existingJwt ?: getJwt().flatMap { (jwt, secret) ->
            authenticateWithToken(jwt).doOnComplete {
                authenticatedUserIdWithKey = userId to secret
            }.andThen(Single.just(secret))
        }
    }

    private fun getCachedKey(userId: String) = authenticatedUserIdWithKey?.let { (cachedId, cachedKey) ->
        if (userId == cachedId) cachedKey else null
    }

    // repeat resubscribes only after success, and firstOrError stops at the first item, so a
    // successful call yields one token while any error propagates without a retry.
    private fun getJwt(): Single<ApiFirebaseToken> = iokiService.getFirebaseToken().map {
        when (it) {
            is Result.Success -> it.data
            is Result.Error.Api -> {
                logApiError(it) { "error on loading Firebase Token" }
                throw FirebaseTokenApiException(it.errors.firstOrNull()?.message)
            }
            is Result.Error.Connectivity -> {
                logWarn(it.error)
                throw it.error
            }
            is Result.Error.Generic -> {
                logError(it.error)
                throw it.error
            }
        }
    }.repeat(JWT_RETRY_COUNT).firstOrError()

    // Other failures from await surface as errors, but an interruption is only logged, so the
    // Completable completes and the caller caches the secret.
    private fun authenticateWithToken(jwt: String) = Completable.fromCallable {
        try {
            val task = firebaseAuth.signInWithCustomToken(jwt)
            await(task)
        } catch (exception: InterruptedException) {
            if (Logger.isLoggable(Severity.INFO)) {
                Logger.logInfo(this, "Authentication was interrupted")
            }
        }
    }.subscribeOn(scheduler)

    private companion object {
        @Deprecated("The jwt should be only a one time usage token, I would not recommend to actually repeat here")
        private const val JWT_RETRY_COUNT = 5L
    }
}
