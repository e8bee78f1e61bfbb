/*
 * Builds the help screen's state machine. It starts in Initializing and turns the result of one
 * client-info request into a Change. A reducer then maps each Change to the next State. Every
 * error kind is logged at its own level and ends as the same Failure.
 */
package com.dormeria.feature.help.base

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import de.halfbit.knot.Knot
import de.halfbit.knot.knot

internal fun createKnot(service: IokiService): Knot<State, Change> = knot<State, Change, Nothing> {
    state {
        initial = State.Initializing
    }

    events {
        source {
            // Each request result becomes exactly one Change. API errors go through logApiError,
            // connectivity errors are logged as warnings and generic errors as errors.
            service.requestClientInfo()
                .map { result ->
                    when (result) {
                        is Result.Success -> Change.Initialized(result.data)
                        is Result.Error.Api -> {
                            logApiError(result) { "error on loading ClientInfo" }
                            Change.Failure
                        }
                        is Result.Error.Connectivity -> {
                            logWarn(result.error)
                            Change.Failure
                        }
                        is Result.Error.Generic -> {
                            logError(result.error)
                            Change.Failure
                        }
                    }
                }
                .toObservable()
        }
    }

    changes {
        // The reducer ignores the current state and starts no actions.
        reduce { change ->
            when (change) {
                is Change.Initialized -> State.Ready(change.clientInfo).only
                is Change.Failure -> State.Failed.only
            }
        }
    }
}
