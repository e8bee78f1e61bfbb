/*
 * Performs a request and, on a conflict error, gets a new request from retryWith and performs it
 * again, up to maxRetries extra times. The current request lives in a shared reference that
 * startWith and each retry update and that every attempt reads. Other errors, and conflicts after
 * the retries run out, pass through unchanged.
 */
package com.dormeria.api.service

import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Retry an api call, on conflict
 *
 * On a conflict the request is replaced by the one emitted from `retryWith` and performed again,
 * up to `maxRetries` times.
 */

private const val DEFAULT_RETRIES = 4

object Retryable {

    object ConflictException : Exception()

    fun <Request, Response> retryOnConflict(
        startWith: () -> Single<Request>,
        retryWith: () -> Single<Request>,
        perform: (Request) -> Single<Response>,
        maxRetries: Int = DEFAULT_RETRIES
    ): Single<Response> {
        val latestRequest = AtomicReference<Request>()
        /**
         * getAndDecrement tests the old value, so with the default 4 the checks see 4, 3, 2 and 1
         * and retry, and the fifth conflict fails: five attempts in all.
         */
        val tries = AtomicInteger(maxRetries)
        return startWith()
            .doOnSuccess { latestRequest.set(it) }
            .flatMap {
                // Deferring makes each resubscription from retryWhen call perform again with
                // whatever request is current at that moment.
                Single.defer { perform(latestRequest.get()) }
                    .retryWhen { errors: Flowable<Throwable> ->
                        errors.flatMap { error ->
                            if (
                                isConflictException(error) &&
                                tries.getAndDecrement() > 0
                            ) {
                                // The new request is stored before its emission makes retryWhen
                                // resubscribe, so the next attempt uses it; an error from
                                // retryWith ends the chain.
                                retryWith()
                                    .doOnSuccess { latestRequest.set(it) }
                                    .toFlowable()
                            } else {
                                Flowable.error(error)
                            }
                        }
                    }
            }
    }

    private fun isConflictException(error: Throwable) =
        error is ConflictException || error is Http409ConflictException
}
