/*
 * Rejects events that break Firebase naming and size limits. Checks run in a fixed order and stop
 * at the first failure, which is logged at error level before false is returned.
 */
package com.dormeria.lib.tracking.destination

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.tracking.event.Event

class FirebaseEventValidator : EventValidator {

    private val regex = Regex(ALPHANUMERIC_UNDERSCORES_NO_SPACES)

    override fun validate(event: Event): Boolean {
        return when {
            // A 41-character name fails here before any other rule is checked.
            event.name.length > EVENT_NAME_MAX_LENGTH -> {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Event name exceeds max length (>${EVENT_NAME_MAX_LENGTH})! ${event.name}", null)
                }
                false
            }
            // Counts map entries: 25 passes, 26 fails.
            event.data.size > EVENT_DATA_MAX_SIZE -> {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Event data exceeds max length (>${EVENT_DATA_MAX_SIZE})! [name = ${event.name}, data = ${event.data}]", null)
                }
                false
            }
            // The match ignores case, so Google_click and GA_tap are both rejected.
            event.name.startsWithAny(true, "firebase", "google", "ga") -> {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Event name may not start with a reserved keyword. ${event.name}", null)
                }
                false
            }
            // Runs last. Names like _tap or tap-event fail here because the pattern needs a
            // leading letter and allows only letters, digits and underscores.
            !event.name.matches(this.regex) -> {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Event name [${event.name}] may only include alphanumeric characters and underscores (but may not start with an underscore)", null)
                }
                false
            }
            else -> true
        }
    }
}
