/*
 * Holds a log tag constant that is visible only within this file.
 */
package com.dormeria.lib.tracking.primer

private const val TAG = "TrackingPrimerViewModel"
