/*
 * Keeps the latest copy of one ride in a BehaviorSubject that all subscribers of observeRide
 * share. A change stream emits once immediately and again on each ride change, and every signal
 * triggers a fetch through getRide. Failed fetches are logged and retried. A counter tracks active
 * subscribers, and when it drops to zero the change subscription is disposed and the owner is told
 * through onRideObserverDisposed.
 */
package com.dormeria.plugins.ride

import com.dormeria.api.models.ApiRideResponse
import com.dormeria.lib.logger.logWarn
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.lib.logger.Logger
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.plugins.authorization.userId
import com.dormeria.utils.rx.delays
import com.dormeria.utils.rx.fibonacciSequence
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Unit

internal class SingleRideObserver(
    private val iokiService: IokiService,
    private val userAuthRepository: UserAuthRepository,
    private val rideChangeDetector: RideChangeDetector,
    internal val rideId: String,
    private val onRideObserverDisposed: () -> Unit
) {
    private val ride = BehaviorSubject.create<ApiRideResponse>()

    private var changesDisposable: Disposable? = null
    private val rideSubscriberCount = AtomicInteger()

    fun observeRide(): Observable<ApiRideResponse> {
        // A change subscription starts only while no ride is cached. An earlier subscription that
        // has not produced a ride yet is disposed first, so two never feed the subject.
        if (ride.value == null) {
            disposeChanges()
            changesDisposable = subscribeToNewRideChanges()
        }
        return ride
            .doOnSubscribe { rideSubscriberCount.incrementAndGet() }
            .doOnDispose {
                // With two subscribers, the first dispose leaves 1 and does nothing, and the
                // second reaches 0 and tears down.
                val activeSubscribers = rideSubscriberCount.decrementAndGet()
                if (activeSubscribers == 0) {
                    onRideObserverDisposed()
                    disposeChanges()
                }
            }
    }

    private fun disposeChanges() {
        changesDisposable?.dispose()
    }

    private fun subscribeToNewRideChanges() = getChanges(rideId)
        .switchMapSingle {
            iokiService.getRide(rideId)
                .map {
                    when (it) {
                        is Result.Success -> it.data
                        is Result.Error.Api -> {
                            // Logs the first API error's message, or the HTTP status code when
                            // there is no error or its message is null.
                            logWarn { "Failed to get ride: $rideId. ${it.errors.firstOrNull()?.message ?: it.httpStatusCode.toString()}" }
                            throw RetryException()
                        }
                        is Result.Error.Connectivity -> {
                            logWarn(it.error) { "Failed to get ride: $rideId" }
                            throw RetryException()
                        }
                        is Result.Error.Generic -> {
                            logWarn(it.error) { "Failed to get ride: $rideId" }
                            throw RetryException()
                        }
                    }
                }
                .retryWhen { delays(it, fibonacciSequence(MAX_RETRY_DELAY_SECONDS)) }
        }
        .subscribe { ride.onNext(it) }

    /**
     * startWith(Unit) triggers the first fetch before any change arrives, and retryWhen
     * resubscribes to the user id and detector after an error.
     */
    private fun getChanges(rideId: String) = userAuthRepository.userId
        .flatMap { userId -> rideChangeDetector.changes(userId, rideId) }
        .retryWhen { delays(it, fibonacciSequence(MAX_RETRY_DELAY_SECONDS)) }
        .startWith(Unit)
}
