/*
 * Log levels, from DEBUG up to ERROR, that are checked before each message is built.
 */
package com.dormeria.lib.logger

internal enum class Severity {
    DEBUG, INFO, WARN, ERROR
}
