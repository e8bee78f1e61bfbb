package de.rendavia.mobileshop.ticketmanager;

import android.content.Context;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.Backend;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;
import de.rendavia.mobileshop.ticketmanager.response.TicketDatabaseHelper;
import de.rendavia.mobileshop.ticketmanager.response.TicketMetaStore;
import de.rendavia.mobileshop.ticketmanager.ticket.TickeosTicketActivity;
import de.rendavia.mobileshop.ticketmanager.ticket.TickeosTicketFragment;

import java.util.List;

/**
 * Static entry points for host apps. Each one delegates to TickeosLibrary.
 */
public class TicketManagerLibrary {

    /**
     * The overload is picked by listener type. The boolean comes straight from TickeosLibrary.
     */
    public static boolean addLibraryEventListener(TickeosLibraryTicketSyncEventListener ticketSyncEventListener) {
        return TickeosLibrary.addTicketSyncListener(ticketSyncEventListener);
    }

    public static boolean addLibraryEventListener(TickeosLibraryTicketDownloadEventListener ticketDownloadEventListener) {
        return TickeosLibrary.addTicketDownloadListener(ticketDownloadEventListener);
    }

    public static boolean removeLibraryEventListener(TickeosLibraryTicketSyncEventListener ticketSyncEventListener) {
        return TickeosLibrary.removeTicketSyncListener(ticketSyncEventListener);
    }

    public static boolean removeLibraryEventListener(TickeosLibraryTicketDownloadEventListener ticketDownloadEventListener) {
        return TickeosLibrary.removeTicketDownloadListener(ticketDownloadEventListener);
    }

    /**
     * A sync that is not forced runs silently: its errors reach the listeners only, with no
     * dialog (the caller may hold only the application context).
     */
    public static boolean syncTickets(Context context, List<TicketIdentification> ticketIdentifications, boolean force) {
        return TickeosLibrary.syncTickets(context, ticketIdentifications, !force);
    }

    public static boolean downloadTicketTemplates(Context context, List<TicketIdentification> ticketIdentifications) {
        return TickeosLibrary.downloadTickets(context, ticketIdentifications);
    }

    /**
     * Get TickeosTickets from database
     * @return maybe empty List of TicketMeta
     */
    public static List<TicketMeta> getTickets(Context context) {
        // Calls initSdk before the database is opened, as updateBackendCredentials does before
        // looking up the active backend.
        TickeosLibrary.initSdk(context);
        TicketDatabaseHelper dbHelper = TicketDatabaseHelper.getInstance(context);
        TicketMetaStore ticketMetaStore = new TicketMetaStore(context, dbHelper);
        // Only tickets of the currently active backend are returned. The list may be empty.
        return ticketMetaStore.findForCurrentBackend();
    }

    /**
     * Show the ticket specified by TicketIdentification.
     * @throws de.rendavia.mobileshop.ticketmanager.ticket.TickeosTicketActivity.TicketNotFoundException
     */
    public static void showTicket(Context context, final TicketIdentification ticketIdentification)
            throws TickeosTicketActivity.TicketNotFoundException {
        TickeosLibrary.showTicket(context, ticketIdentification);
    }

    /**
     * Get the TickeosTicket specified by TicketIdentification
     * @param ticketIdentification TicketIdentification of the desired TicketMeta
     * @see TicketIdentification
     * @see TickeosTicketFragment
     * @throws de.rendavia.mobileshop.ticketmanager.ticket.TickeosTicketActivity.TicketNotFoundException
     * @return TickeosTicketFragment
     */
    public static TickeosTicketFragment getTickeosTicketFragment(Context context, TicketIdentification ticketIdentification)
            throws TickeosTicketActivity.TicketNotFoundException {
        return TickeosLibrary.getTicketFragment(context, ticketIdentification);
    }

    /**
     * Updates authentication data for the active backend used in the library
     * @param userId
     * @param password
     * @return True if credentials could be updated, false otherwise
     */
    public static boolean updateBackendCredentials(Context context, String userId, String password) {
        // initialize library
        TickeosLibrary.initSdk(context);

        // get backend Id
        Backend backend = BackendRegistry.getActiveBackend();
        // An active backend must exist after initSdk. A null result would throw here instead of
        // returning false.
        String backendId = backend.getBackendId();

        // update credentials
        return TickeosLibrary.configureBackend(backendId, userId, password);
    }
}
