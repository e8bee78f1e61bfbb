package com.dormeria.utils

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Collects the flow in [scope] and logs every emitted value with [Logger].
 *
 * @param scope to collect the flow in
 * @param tag for loggin
 * @param isDebug log level
 * @param logDebug debug message logger
 * @param logInfo info message logger
 */
fun <T> Flow<T>.enableLogging(
    scope: CoroutineScope,
    tag: Any,
    isDebug: Boolean = false,
    logDebug: (String) -> Unit = { message -> if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(tag, message) },
    logInfo: (String) -> Unit = { message -> if (Logger.isLoggable(Severity.INFO)) Logger.logInfo(tag, message) },
) {
    // Collection runs until the scope is cancelled; each call starts another collector.
    scope.launch {
        // A StateFlow conflates values, so rapid updates may log only the latest.
        collect { value ->
            when {
                isDebug -> logDebug("State: $value")
                else -> logInfo("State: $value")
            }
        }
    }
}

fun <T> MutableStateFlowWithLogging(value: T, scope: CoroutineScope, tag: Any): MutableStateFlow<T> =
    MutableStateFlow(value).apply {
        // Logs at info level, starting with the initial value once collection begins.
        enableLogging(scope, tag)
    }
