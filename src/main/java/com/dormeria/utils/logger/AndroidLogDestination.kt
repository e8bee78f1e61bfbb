/*
 * Logger destination that sends every severity to Android's Log after shortening each tag with
 * cutTag.
 */
package com.dormeria.utils.logger

import android.util.Log
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

internal object AndroidLogDestination : Logger.Destination {
    /**
     * Accepts every severity, so no message is filtered out here.
     */
    override fun isLoggable(severity: Severity): Boolean = true

    override fun logInfo(tag: String, message: String) {
        // A 30-character tag is logged as "..." followed by its last 20 characters, giving 23 in
        // total.
        Log.i(tag.cutTag(MAX_TAG_LENGTH), message)
    }

    override fun logDebug(tag: String, message: String) {
        Log.d(tag.cutTag(MAX_TAG_LENGTH), message)
    }

    override fun logWarn(tag: String, message: String?, throwable: Throwable?) {
        Log.w(tag.cutTag(MAX_TAG_LENGTH), message, throwable)
    }

    override fun logError(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag.cutTag(MAX_TAG_LENGTH), message, throwable)
    }
}
