/*
 * Clears the shared sync guard whenever the library reports that a sync has ended, so that
 * DefaultTickeosManager can start the next sync.
 */
package com.dormeria.lib.ticketing.tickeos

import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus
import de.rendavia.mobileshop.ticketmanager.TickeosLibraryTicketSyncEventListener

import java.util.concurrent.atomic.AtomicBoolean

internal class SyncFinishedListener(
    private val running: AtomicBoolean
) : TickeosLibraryTicketSyncEventListener {

    override fun onTicketSyncFinished() {
        running.set(false)
    }

    /**
     * A failure must also clear the guard, or every later sync request would be ignored.
     */
    override fun onTicketSyncFailed(httpResponseStatus: HttpResponseStatus?) {
        running.set(false)
    }
}
