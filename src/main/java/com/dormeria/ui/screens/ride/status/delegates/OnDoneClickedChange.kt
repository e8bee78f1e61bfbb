/*
 * Singleton change marker for a done click; it carries no data.
 */
package com.dormeria.ui.screens.ride.status.delegates

internal object OnDoneClickedChange
