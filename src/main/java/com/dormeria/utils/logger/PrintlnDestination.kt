/*
 * Logger destination that writes each message to standard output, prefixed with a one-letter
 * severity and the full tag. It accepts every severity.
 */
package com.dormeria.utils.logger

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

internal object PrintlnDestination : Logger.Destination {

    override fun isLoggable(severity: Severity): Boolean = true

    override fun logInfo(tag: String, message: String) {
        println("I: $tag: $message")
    }

    override fun logDebug(tag: String, message: String) {
        println("D: $tag: $message")
    }

    override fun logWarn(tag: String, message: String?, throwable: Throwable?) {
        // A null message prints nothing. The stack trace goes to standard error, so it can appear
        // out of order with the printed line.
        message?.let { println("W: $tag: $it") }
        throwable?.printStackTrace(System.err)
    }

    override fun logError(tag: String, message: String?, throwable: Throwable?) {
        message?.let { println("E: $tag: $it") }
        throwable?.printStackTrace(System.err)
    }
}
