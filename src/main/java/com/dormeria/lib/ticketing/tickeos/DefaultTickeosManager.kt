package com.dormeria.lib.ticketing.tickeos

import android.content.Context

import com.dormeria.domain.ride.models.TicketIdent
import com.dormeria.lib.logger.logWarn
import com.dormeria.textref.TextRef

import de.rendavia.mobileshop.ticketmanager.TickeosLibraryTicketDownloadEventListener
import de.rendavia.mobileshop.ticketmanager.TickeosLibraryTicketSyncEventListener
import de.rendavia.mobileshop.ticketmanager.TicketManagerLibrary

import java.util.concurrent.atomic.AtomicBoolean

class DefaultTickeosManager(
    private val context: Context
) : TickeosManager {

    private val syncRunning = AtomicBoolean(false)
    private val downloadRunning = AtomicBoolean(false)

    private var syncListener: TickeosLibraryTicketSyncEventListener? = null
    private var downloadListener: TickeosLibraryTicketDownloadEventListener? = null

    init {
        // Registered once per instance and never removed. They only reset the running flags and
        // are separate from the replaceable caller listeners below.
        TicketManagerLibrary.addLibraryEventListener(SyncFinishedListener(syncRunning))
        TicketManagerLibrary.addLibraryEventListener(DownloadFinishedListener(downloadRunning))
    }

    override fun syncTicket(ticketIdent: TicketIdent) {
        // getAndSet checks and claims the flag in one atomic step, so concurrent callers start at
        // most one sync. SyncFinishedListener clears the flag, so the next sync is ignored until
        // the library reports success or failure, or the call below throws.
        if (syncRunning.getAndSet(true)) return

        try {
            TicketManagerLibrary.syncTickets(context, listOf(ticketIdent.toIokiTicketIdentification()), false)
        } catch (e: Exception) {
            syncRunning.set(false)
            logWarn(e)
            // The caller waits for a listener event, so the failure is reported to it.
            syncListener?.onTicketSyncFailed(null)
        }
    }

    override fun downloadTicket(ticketIdent: TicketIdent) {
        // Same guard as for sync. DownloadFinishedListener clears it.
        if (downloadRunning.getAndSet(true)) return
        try {
            TicketManagerLibrary.downloadTicketTemplates(context, listOf(ticketIdent.toIokiTicketIdentification()))
        } catch (e: Exception) {
            downloadRunning.set(false)
            logWarn(e)
            downloadListener?.onTicketDownloadFailed(null, null)
        }
    }

    override fun setTicketSyncListener(onSuccess: () -> Unit, onError: (TextRef) -> Unit) {
        // Remove the previous listener first so that only the latest callbacks fire. On the first
        // call the removed value is null.
        TicketManagerLibrary.removeLibraryEventListener(syncListener)
        syncListener = TicketSyncEventListener(onSuccess, onError)
        TicketManagerLibrary.addLibraryEventListener(syncListener)
    }

    override fun setTicketDownloadListener(
        onStart: (TicketIdent?) -> Unit,
        onSuccess: (TicketIdent?) -> Unit,
        onError: (TicketIdent?, TextRef) -> Unit
    ) {
        TicketManagerLibrary.removeLibraryEventListener(downloadListener)
        downloadListener = TicketDownloadEventListener(onStart, onSuccess, onError)
        TicketManagerLibrary.addLibraryEventListener(downloadListener)
    }
}
