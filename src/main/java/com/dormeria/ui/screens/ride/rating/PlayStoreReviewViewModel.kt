/*
 * Asks Play for review info in the background, keeps the result in memory, and later uses it to
 * open the in-app review dialog. prepare must have stored the info before show can launch
 * anything; otherwise show only logs a warning and completes. Failures in either step are logged
 * and swallowed, so callers never get an error.
 */
package com.dormeria.ui.screens.ride.rating

import android.app.Activity

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.ui.screens.AutoDisposingViewModel

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign

import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional

class PlayStoreReviewViewModel(
    private val scheduler: Scheduler,
) : AutoDisposingViewModel() {
    private var cachedReviewInfo: ReviewInfo? = null

    fun prepare(reviewInfo: Single<Optional<ReviewInfo>>) {
        // Skips the request once info is cached, but a request still in flight doesn't count, so
        // repeated calls before it lands each subscribe again.
        if (cachedReviewInfo != null) return
        if (Logger.isLoggable(Severity.INFO)) Logger.logInfo(this, "Preparing review flow")
        // An error becomes Absent, which destructures to null and leaves the cache empty so that a
        // later prepare can retry.
        disposables += reviewInfo
            .subscribeOn(scheduler)
            .doOnError {
                if (Logger.isLoggable(Severity.ERROR)) Logger.logError(this, "Failed to request review flow", it)
            }
            .onErrorReturnItem(Absent)
            .subscribe { (info) -> cachedReviewInfo = info }
    }

    fun show(reviewManager: ReviewManager, activity: Activity): Completable {
        return Completable.defer {
            // Read inside defer, so the cache is checked when the Completable is subscribed to,
            // not when show is called.
            val cachedReviewInfo = cachedReviewInfo
            if (cachedReviewInfo != null) {
                if (Logger.isLoggable(Severity.INFO)) Logger.logInfo(this, "Launching review flow")
                launchReviewFlowCompletable(reviewManager, activity, cachedReviewInfo)
                    .subscribeOn(scheduler)
                    .doOnError {
                        if (Logger.isLoggable(Severity.ERROR)) Logger.logError(this, "Failed to launch review flow", it)
                    }
                    .onErrorComplete()
            } else {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(this, "Can't launch review flow because there is no review info", null)
                }
                Completable.complete()
            }
        }
    }

    private fun launchReviewFlowCompletable(
        reviewManager: ReviewManager,
        activity: Activity,
        reviewInfo: ReviewInfo,
    ): Completable {
        // Adapts the Play task to a Completable, and tryOnError avoids a crash if the subscriber
        // has already disposed.
        return Completable.create { emitter ->
            val task = reviewManager.launchReviewFlow(activity, reviewInfo)
            task.addOnSuccessListener { emitter.onComplete() }
            task.addOnFailureListener { emitter.tryOnError(it) }
        }
    }
}
