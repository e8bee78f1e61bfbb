/*
 * Signs up a user and turns the outcome into a SignUpResult. invoke converts the details to a
 * request and awaits an Rx chain. signUpInternal maps the service result and throws
 * ConflictException on 409. retryWhen then fetches the current user version once and resubscribes
 * with a copy of the request that carries it. onErrorReturn maps any remaining error to
 * Interrupted or a generic failure.
 */
package com.dormeria.feature.user.registration.actions

import com.dormeria.api.models.ApiSignUpRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.feature.user.registration.R
import com.dormeria.feature.user.registration.actions.SignUpAction.SignUpDetails
import com.dormeria.feature.user.registration.actions.SignUpAction.SignUpResult
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.textref.TextRef

import io.reactivex.Flowable
import io.reactivex.Single

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlinx.coroutines.rx2.await

class DefaultSignUpAction @Inject constructor(
    private val iokiService: IokiService
) : SignUpAction {

    override suspend fun invoke(details: SignUpDetails): SignUpResult {
        // Suspends until the Single finishes; errors are already mapped to results inside the
        // chain.
        return signUpWithConflictResolution(details.toRequest()).await()
    }

    /**
     * Sign up flow with conflict resolution
     *
     * First, we attempt to sign up. If it fails with a conflict (409), we fetch the version of the current user and
     * retry the sign up with the correct version. If it fails again, we return a failure.
     */
    private fun signUpWithConflictResolution(
        request: ApiSignUpRequest,
    ): Single<SignUpResult> {

        val currentRequest = AtomicReference(request)

        // defer reads the reference on each subscription, so a retry sends the updated request;
        // reading it eagerly would resend the stale version.
        return Single
            .defer { Single.just(currentRequest.get()) }
            .flatMap { signUpInternal(it) }
            .retryWhen { errorHandler ->
                val hasNotRetried = AtomicBoolean(true)
                // Every upstream error passes through here: emitting an item resubscribes the
                // sign-up, and emitting an error ends the chain. The flag lives per retryWhen
                // subscription, allowing at most one retry.
                errorHandler.flatMap {
                    val exception = it
                    // getAndSet clears the flag on the first error of any kind, so a second 409
                    // falls through to Flowable.error.
                    if (hasNotRetried.getAndSet(false) && exception is ConflictException) {
                        // If the version lookup fails, its error ends retrying and reaches
                        // onErrorReturn.
                        fetchCurrentUserVersion()
                            .doOnSuccess {
                                // Copies the original request and replaces only version: a request
                                // with version 2 and a fetched version 5 is resent with 5.
                                currentRequest.set(
                                    request.copy(
                                        version = it
                                    )
                                )
                            }.toFlowable()
                    } else {
                        // The package's InterruptedException later becomes Interrupted; anything
                        // else, including a repeated ConflictException, becomes the generic
                        // failure.
                        Flowable.error(exception)
                    }
                }
            }
            .onErrorReturn { exception ->
                when (exception) {
                    is InterruptedException -> SignUpResult.Interrupted
                    else -> SignUpResult.Failure(TextRef.stringRes(R.string.common_error_generic))
                }
            }
    }

    /**
     * Process a sign_up request as a single
     *
     * Will throw a ConflictException on HTTP status code 409
     */
    private fun signUpInternal(request: ApiSignUpRequest): Single<SignUpResult> {
        return iokiService
            .signUp(request)
            .map {
                when (it) {
                    is Result.Success -> SignUpResult.Success(it.data)
                    is Result.Error.Api -> {
                        logApiError(it) { "error on signing up" }
                        when (val statusCode = it.httpStatusCode) {
                            // Throwing inside map emits an error signal for retryWhen; other
                            // status codes produce a result directly.
                            409 -> throw ConflictException()
                            else -> {
                                if (it.intercepted) SignUpResult.Interrupted
                                else SignUpResult.Failure(
                                    TextRef.stringRes(R.string.common_error_generic)
                                )
                            }
                        }
                    }
                    is Result.Error.Connectivity -> {
                        logWarn(it.error)
                        SignUpResult.Failure(TextRef.stringRes(R.string.common_no_connection))
                    }
                    is Result.Error.Generic -> {
                        logError(it.error)
                        SignUpResult.Failure(TextRef.stringRes(R.string.common_error_generic))
                    }
                }
            }
    }

    /**
     * Fetch the version of the current user
     */
    private fun fetchCurrentUserVersion(): Single<Int> {
        // Every non-success branch throws, which ends the retry; intercepted errors throw
        // InterruptedException so the result is Interrupted.
        return iokiService
            .getUser()
            .map { user ->
                when (user) {
                    is Result.Success -> user.data.version
                    is Result.Error.Api -> {
                        logApiError(user) { "error on fetching user" }
                        when (user.intercepted) {
                            true -> throw InterruptedException()
                            // This message stays in the exception; onErrorReturn shows the generic
                            // text instead.
                            false -> throw Exception(user.errors.firstOrNull()?.message ?: "Unknown ApiError")
                        }
                    }
                    is Result.Error.Connectivity -> {
                        logWarn(user.error)
                        throw user.error
                    }
                    is Result.Error.Generic -> {
                        logError(user.error)
                        throw user.error
                    }
                }
            }
    }
}
