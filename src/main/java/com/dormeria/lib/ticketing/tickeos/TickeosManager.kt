package com.dormeria.lib.ticketing.tickeos

import com.dormeria.domain.ride.models.TicketIdent
import com.dormeria.textref.TextRef

/**
 * Sync and download return nothing. Results arrive only through the listeners set below, so set
 * those before requesting. Callbacks default to no-ops, so callers pass only the ones they need.
 */
interface TickeosManager {
    /**
     * Receive latest state for the given [ticketIdent] from Tickeos
     * @param ticketIdent [TicketIdent].
     */
    fun syncTicket(ticketIdent: TicketIdent)

    /**
     * Download a template for a given ticket.
     * @param ticketIdent [TicketIdent].
     */
    fun downloadTicket(ticketIdent: TicketIdent)

    /**
     * Set the listener to be called for following ticket sync events.
     * This will reset the once set listener.
     * @param onSuccess called on every ticket sync success.
     * @param onError called with the error [TextRef] on every ticket sync error.
     */
    fun setTicketSyncListener(
        onSuccess: () -> Unit = {},
        onError: (TextRef) -> Unit = {},
    )

    /**
     * Set the listener to be called for following ticket download events.
     * This will reset the once set listener.
     * @param onStart called on every ticket download start.
     * @param onSuccess called with [TicketIdent] on every successful ticket download.
     * @param onError called with [TicketIdent] and the error TextRef on every ticket download error.
     */
    fun setTicketDownloadListener(
        onStart: (TicketIdent?) -> Unit = {},
        onSuccess: (TicketIdent?) -> Unit = {},
        onError: (TicketIdent?, TextRef) -> Unit = { _, _ -> },
    )
}
