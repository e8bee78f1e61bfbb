/*
 * Collects detection checks and, when executed, runs them one at a time in the order they were
 * added, returning the first outcome that is not empty. A check that completes empty passes
 * control to the next one, while a result or a failure ends the run. If every check is empty, a
 * plain Success is returned.
 */
package com.dormeria.ui.navigation.actions

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.logger.logWarn
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.utils.rx.fibonacciSequence
import io.reactivex.Maybe
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.rx2.rxMaybe

internal class Detection {
    private val detections = mutableListOf<Maybe<Result>>()

    fun detect(block: () -> Result?) {
        // fromCallable defers block until subscription, and a null return completes empty, which
        // execute skips.
        detectAsync { Maybe.fromCallable<Result>(block) }
    }

    fun detectSuspend(block: suspend () -> Result?) {
        detectAsync { rxMaybe { block() } }
    }

    fun detectAsync(block: () -> Maybe<Result>) {
        detections += block()
    }

    suspend fun execute(): DetectWorkflowAction.Result {
        // Sequential: each getResult, retries included, finishes before the next source is
        // subscribed.
        return detections
            .asFlow()
            .mapNotNull { getResult(it) }
            .firstOrNull() ?: DetectWorkflowAction.Result.Success()
    }

    private suspend fun getResult(
        maybe: Maybe<Result>,
        // Six attempts (waiting 0, 1, 1, 2, 3 and 5 seconds); the plain sequence never ends.
        delays: Sequence<Long> = fibonacciSequence().take(6),
    ): DetectWorkflowAction.Result? {
        return try {
            delay(delays.first() * 1_000)
            maybe.awaitSingleOrNull()?.run {
                DetectWorkflowAction.Result.Success(destination, isRootWorkflow)
            }
        } catch (e: IOException) {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(maybe, "Could not determine result", e)
            }
            DetectWorkflowAction.Result.ConnectivityFailure
        } catch (e: CancellationException) {
            maybe.logWarn(e)
            throw e
        } catch (e: Exception) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(maybe, "Could not determine result", e)
            }
            // Retry with the remaining delays until none are left
            if (delays.iterator().hasNext()) {
                getResult(maybe, delays.drop(1))
            } else {
                DetectWorkflowAction.Result.GenericFailure
            }
        }
    }

    data class Result(
        val destination: Destination,
        val isRootWorkflow: Boolean = false,
    )
}
