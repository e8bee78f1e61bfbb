/*
 * Singleton change marker for a ticket click; it carries no data.
 */
package com.dormeria.ui.screens.ride.status.delegates

internal object OnTicketClickedChange
