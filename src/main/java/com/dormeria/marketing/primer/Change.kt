/*
 * Inputs to the reducer; Error wraps the Grant or Decline that failed.
 */
package com.dormeria.marketing.primer

internal sealed class Change {
    object Grant : Change()
    object Decline : Change()
    object Done : Change()
    data class Error(val origin: Change) : Change()
}
