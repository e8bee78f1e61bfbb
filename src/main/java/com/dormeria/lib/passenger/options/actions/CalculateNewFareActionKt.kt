/*
 * Log text shared by every failure branch of the new-fare calculation.
 */
package com.dormeria.lib.passenger.options.actions

internal const val ERROR_MESSAGE = "Failed to calculate new fare"
