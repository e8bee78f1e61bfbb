/*
 * Gets the logging destination from the shared error-logging component's singleton.
 */
package com.dormeria.utils

import com.dormeria.lib.errorlogging.ErrorLoggingComponent
import com.dormeria.lib.logger.Logger

internal fun detectLoggingDestination(): Logger.Destination = ErrorLoggingComponent.instance.errorLoggingDestination()

private const val HUAWEI = "HUAWEI"
