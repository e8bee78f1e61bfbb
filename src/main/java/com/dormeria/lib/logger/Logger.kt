/*
 * Routes log calls to one replaceable Destination. The extension functions first ask isLoggable
 * for their severity, and only if it passes do they run the message lambda, so building the text
 * costs nothing when the level is off. Logger then forwards the tag object and message to the
 * destination, turning the tag into a string through the name property. Until deliverTo is called
 * the destination is null, isLoggable returns false and every call is dropped.
 */
package com.dormeria.lib.logger

import kotlin.text.contains
import kotlin.text.substringBefore

/**
 * Hands each line to the destination that [deliverTo] set; before that nothing is loggable.
 */
internal object Logger {

    interface Destination {
        fun isLoggable(severity: Severity): Boolean
        fun logDebug(tag: String, message: String)
        fun logInfo(tag: String, message: String)
        fun logWarn(tag: String, message: String?, throwable: Throwable?)
        fun logError(tag: String, message: String?, throwable: Throwable?)
    }

    /**
     * Volatile so that a destination set on one thread becomes visible to threads that are already
     * logging.
     */
    @Volatile
    private var destination: Destination? = null

    fun deliverTo(destination: Destination) {
        this.destination = destination
    }

    /**
     * The comparison with true turns a missing destination (null) into false.
     */
    fun isLoggable(severity: Severity): Boolean = destination?.isLoggable(severity) == true

    fun logDebug(tag: Any, message: String) {
        destination?.logDebug(tag.name, message)
    }

    fun logInfo(tag: Any, message: String) {
        destination?.logInfo(tag.name, message)
    }

    fun logWarn(tag: Any, message: String?, throwable: Throwable? = null) {
        destination?.logWarn(tag.name, message, throwable)
    }

    fun logError(tag: Any, message: String?, throwable: Throwable? = null) {
        destination?.logError(tag.name, message, throwable)
    }
}

/**
 * A String tag is used unchanged. Any other object uses its fully qualified runtime class name,
 * cut at the first "Kt$" or "$". For example, "a.b.FooKt$run$1" becomes "a.b.Foo" and
 * "a.b.Outer$Inner" becomes "a.b.Outer". The "Kt$" case must be tested first, or the "$" case
 * would leave "a.b.FooKt".
 */
internal val Any.name: String
    get() = if (this is String) {
        this
    } else {
        val name = javaClass.name
        when {
            // Log file name without possible Kt$className suffix for top level functions
            name.contains("Kt$") -> name.substringBefore("Kt$")
            // Log file name without possible $className suffix for internal classes
            name.contains("$") -> name.substringBefore("$")
            else -> name
        }
    }

/**
 * The lambda runs only after the severity check passes, so expensive string building is skipped
 * when DEBUG is off.
 */
fun <T : Any> T.logDebug(messageBlock: () -> String) {
    if (Logger.isLoggable(Severity.DEBUG)) {
        Logger.logDebug(this, messageBlock.invoke())
    }
}

fun <T : Any> T.logInfo(messageBlock: () -> String) {
    if (Logger.isLoggable(Severity.INFO)) {
        Logger.logInfo(this, messageBlock.invoke())
    }
}

/**
 * This overload logs only the throwable and passes a null message.
 */
fun <T : Any> T.logWarn(throwable: Throwable) {
    if (Logger.isLoggable(Severity.WARN)) {
        Logger.logWarn(this, null, throwable)
    }
}

fun <T : Any> T.logWarn(messageBlock: () -> String) {
    if (Logger.isLoggable(Severity.WARN)) {
        Logger.logWarn(this, messageBlock.invoke(), null)
    }
}

fun <T : Any> T.logWarn(throwable: Throwable, messageBlock: () -> String) {
    if (Logger.isLoggable(Severity.WARN)) {
        Logger.logWarn(this, messageBlock.invoke(), throwable)
    }
}

fun <T : Any> T.logError(throwable: Throwable) {
    if (Logger.isLoggable(Severity.ERROR)) {
        Logger.logError(this, null, throwable)
    }
}

fun <T : Any> T.logError(messageBlock: () -> String) {
    if (Logger.isLoggable(Severity.ERROR)) {
        Logger.logError(this, messageBlock.invoke(), null)
    }
}

fun <T : Any> T.logError(throwable: Throwable, messageBlock: () -> String) {
    if (Logger.isLoggable(Severity.ERROR)) {
        Logger.logError(this, messageBlock.invoke(), throwable)
    }
}
