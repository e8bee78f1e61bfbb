package com.dormeria.lib.knot

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import de.halfbit.knot.CompositeKnotBuilder
import de.halfbit.knot.KnotBuilder

/**
 * Extension function to help with logging knot data.
 * Provide a string [tag] to help identify the data in logs.
 *
 * Logs at [Severity][com.dormeria.lib.logger.Severity].INFO
 *
 */
fun <State : Any, Change : Any, Action : Any> KnotBuilder<State, Change, Action>.enableLogging(tag: String) {
    state {
        // The isLoggable check skips building the message string when INFO logging is off.
        watchAll { state -> if (Logger.isLoggable(Severity.INFO)) Logger.logInfo(tag, "state: $state") }
    }

    // Changes and actions get separate watchers, so each is logged with its own prefix under the
    // same tag.
    changes {
        watchAll { change -> if (Logger.isLoggable(Severity.INFO)) Logger.logInfo(tag, "change: $change") }
    }

    actions {
        watchAll { action -> if (Logger.isLoggable(Severity.INFO)) Logger.logInfo(tag, "action: $action") }
    }
}

/**
 * Extension function to help with logging knot data.
 * Provide a string [tag] to help identify the data in logs.
 *
 * Logs at [Severity][com.dormeria.lib.logger.Severity].INFO
 *
 */
fun <State : Any> CompositeKnotBuilder<State>.enableLogging(tag: String) {
    state {
        // Same as the plain KnotBuilder version, but for a composite knot, with watchers
        // registered on its shared state, changes and actions.
        watchAll { state -> if (Logger.isLoggable(Severity.INFO)) Logger.logInfo(tag, "state: $state") }
    }

        changes {
            watchAll { change -> if (Logger.isLoggable(Severity.INFO)) Logger.logInfo(tag, "change: $change") }
        }

        actions {
            watchAll { action -> if (Logger.isLoggable(Severity.INFO)) Logger.logInfo(tag, "action: $action") }
        }
}
