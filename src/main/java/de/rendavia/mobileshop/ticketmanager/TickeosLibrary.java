package de.rendavia.mobileshop.ticketmanager;

import android.content.Context;
import android.os.Handler;
import android.webkit.CookieSyncManager;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.Backend;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendLoader;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus;
import de.rendavia.mobileshop.ticketkauf.mticket.services.ServiceResultReceiver;
import de.rendavia.mobileshop.ticketkauf.mticket.services.sync.tickets.TicketDownloadService;
import de.rendavia.mobileshop.ticketkauf.mticket.services.sync.tickets.TicketSyncService;
import de.rendavia.mobileshop.ticketmanager.ticket.TickeosTicketActivity;
import de.rendavia.mobileshop.ticketmanager.ticket.TickeosTicketFragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Static entry points for initialisation, ticket sync, ticket download and ticket display.
 */
public abstract class TickeosLibrary {

    public static final String TAG = "c";

    public static final String className = ScreenType.class.getName();

    private static boolean initialized = false;
    private static boolean ready = false;
    static boolean syncCompleted = false;
    /**
     * Copy-on-write sets: each dispatch loop iterates a snapshot, so a listener may add or remove
     * itself inside a callback without an exception. A listener added during a dispatch is first
     * called on the next event. A listener equal to one already registered is kept once.
     */
    static CopyOnWriteArraySet<TickeosLibraryTicketSyncEventListener> syncListeners = new CopyOnWriteArraySet<>();
    private static CopyOnWriteArraySet<TickeosLibraryTicketDownloadEventListener> downloadListeners = new CopyOnWriteArraySet<>();

    /**
     * Add a {@link TickeosLibraryTicketSyncEventListener} to receive events about the ticket synchronisation.
     *
     * @return true, if the listener has been added, false if the listener is null or already in the registered list
     */
    public static boolean addTicketSyncListener(TickeosLibraryTicketSyncEventListener listener) {
        // CopyOnWriteArraySet accepts null, so null is rejected here to keep the dispatch loops
        // from calling a null listener.
        if(listener == null) {
            return false;
        }
        // Add a listener object to the set
        return syncListeners.add(listener);
    }

    /**
     * Initializes the library once: enables the cookie sync and loads and initializes the backends.
     *
     * @param ctx the context to use for the initialization
     */
    public static void initSdk(Context ctx) {
        // library is already initialized
        if (initialized) {
            return;
        }
        // make sure the AsyncTask class is loaded
        try {
            // Class.forName also initializes the class, so AsyncTask's static setup runs here on
            // the calling thread rather than on whichever thread first uses it.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            // no recover, no need to log
        }

        // enables syncing the cookies of the WebView
        CookieSyncManager.createInstance(ctx);

        //Init the backends
        if (!BackendLoader.isLoaded()) {
            // Backends are loaded before the registry is initialized; configureBackend loads them
            // the same way before looking one up.
            BackendLoader.loadBackends();
        }

        // Initialize the active backend
        if (!BackendRegistry.isInitialized()) {
            BackendRegistry.initialize(ctx);
        }

        // Set only after every step above has returned. If backend loading throws, this stays
        // false and the next call repeats the whole sequence.
        initialized = true;
    }

    /**
     * Add a {@link TickeosLibraryTicketDownloadEventListener} to receive status updates during
     * download of tickets.
     *
     * @return true, if the listener has been added, false if the listener is null or already in the registered list
     */
    public static boolean addTicketDownloadListener(TickeosLibraryTicketDownloadEventListener listener) {
        if(listener == null) {
            return false;
        }
        // Add a listener object to the set
        return downloadListeners.add(listener);
    }

    /**
     * Remove a previously added {@link TickeosLibraryTicketSyncEventListener} from the set
     *
     * @param listener the listener object to remove
     * @return false, if the listener object was not in the registered set
     */
    public static boolean removeTicketSyncListener(TickeosLibraryTicketSyncEventListener listener) {
        // A null or never-added listener just yields false.
        return syncListeners.remove(listener);
    }

    /**
     * Remove a previously added {@link TickeosLibraryTicketDownloadEventListener} from the set
     *
     * @param listener the listener object to remove
     * @return false, if the listener object was not in the registered set
     */
    public static boolean removeTicketDownloadListener(TickeosLibraryTicketDownloadEventListener listener) {
        return downloadListeners.remove(listener);
    }

    /**
     * One listener shared by every download receiver, so each registered download listener gets
     * the events of every download, whichever caller started it.
     */
    private static final ServiceResultReceiver.DownloadServiceListener downloadServiceListener = new ServiceResultReceiver.DownloadServiceListener() {

        @Override
        public void onDownloadStarted(TicketIdentification identification) {
            LogCat.v(TAG, "downloadTicket started " + identification);
            for (TickeosLibraryTicketDownloadEventListener listener : downloadListeners) {
                listener.onTicketDownloadStarted(identification);
            }
        }

        @Override
        public void onDownloadFinished(TicketIdentification identification) {
            LogCat.v(TAG, "downloadTicket finished " + identification);
            for (TickeosLibraryTicketDownloadEventListener listener : downloadListeners) {
                listener.onTicketDownloadFinished(identification);
            }
        }

        @Override
        public void onDownloadFailed(TicketIdentification identification, HttpResponseStatus cause) {
            LogCat.v(TAG, "downloadTicket failed " + identification + ": " + cause);

            for (TickeosLibraryTicketDownloadEventListener listener : downloadListeners) {
                listener.onTicketDownloadFailed(identification, cause);
            }
        }
    };

    /**
     * Start a Ticket synchronisation. The Ticket Synchronisation will be
     * scheduled as a Service and returns without waiting for the job to finish.
     * Use the {@link TickeosLibrary#addTicketSyncListener(TickeosLibraryTicketSyncEventListener)} method
     * with an {@link TickeosLibraryTicketSyncEventListener} instance to get callbacks during the process.
     * After a successful sync, the tickets are downloaded.<br/>
     * <b>Note: </b> The method will return true, if the request has been submitted to the background service.
     *
     * @param ctx                context
     * @param ticketidentifieres a list of ticket identifieres to sync
     * @param silent             if true, no error dialog will be shown to the user. Should be used for background jobs
     * @return true, if the job has been scheduled.
     */
    public static boolean syncTickets(final Context ctx, List<TicketIdentification> ticketidentifieres, final boolean silent) {
        // make sure, everything is initialized
        initSdk(ctx);

        // Constant true, so every finished sync is followed by a download.
        final boolean reloadAfterSync = true;

        // build a new temp. ResultReceiver and register it
        ServiceResultReceiver.SyncServiceListener srv = new ServiceResultReceiver.SyncServiceListener() {

            @Override
            public void onServiceFailed(HttpResponseStatus cause) {
                LogCat.v("TickeosLibrary", "syncTickets failed: " + cause);
                // The dialog is shown before the listeners run. With silent set, only the
                // listeners learn of the failure.
                if (!silent) {
                    CustomErrorDialog.build(ctx, cause).show();
                }
                for (TickeosLibraryTicketSyncEventListener listener : syncListeners) {
                    listener.onTicketSyncFailed(cause);
                }
            }

            @Override
            public void onServiceFinished(String taskName) {
                LogCat.v("TickeosLibrary", "syncTickets finished");
                for (TickeosLibraryTicketSyncEventListener listener : syncListeners) {
                    listener.onTicketSyncFinished();
                }
                // Set after the listeners have been notified, so the first time a sync finishes it
                // still reads false inside onTicketSyncFinished.
                syncCompleted = true;
                // The download gets a null identifier list. Its return value is ignored, so if it
                // cannot be scheduled, sync listeners are not told.
                if (reloadAfterSync) {
                    // download tickets after successful ticket sync
                    downloadTickets(ctx, null);
                }
            }
        };
        // new Handler() binds to the calling thread's Looper and throws on a thread without one.
        // syncTickets and downloadTickets must therefore run on a Looper thread.
        ServiceResultReceiver svcResultReceiver = new ServiceResultReceiver(new Handler(), srv);

        // schedule ticket sync
        return TicketSyncService.start(ctx, svcResultReceiver, ticketidentifieres);
    }

    /**
     * Start the download of tickets. The download will be
     * scheduled as a Service and returns without waiting for the job to finish.
     * Use the {@link TickeosLibrary#addTicketDownloadListener(TickeosLibraryTicketDownloadEventListener)} method
     * with an {@link TickeosLibraryTicketDownloadEventListener} instance to get callbacks during the process.
     *
     * @param ctx                context
     * @param ticketidentifieres a list of ticket identifieres to download
     * @return true, if the job has been scheduled.
     */
    public static boolean downloadTickets(Context ctx, List<TicketIdentification> ticketidentifieres) {
        // make sure, everything is initialized
        initSdk(ctx);

        // Create the receiver and register a listener
        ServiceResultReceiver svcResultReceiver = new ServiceResultReceiver(new Handler(), downloadServiceListener);

        // schedule ticket download
        return TicketDownloadService.start(ctx, svcResultReceiver, ticketidentifieres);
    }

    /**
     * Show the ticket to the user. The Ticket information should be
     * already downloaded.
     *
     * @param ctx              a context to use
     * @param ticketIdentifier The ticket identifier of the ticket to show
     * @throws TickeosTicketActivity.TicketNotFoundException if the ticket is not found
     */
    public static void showTicket(Context ctx, TicketIdentification ticketIdentifier) throws TickeosTicketActivity.TicketNotFoundException {
        // make sure, everything is initialized
        initSdk(ctx);

        TickeosTicketActivity.showTicket(ctx, ticketIdentifier);
    }

    /**
     * Returns a {@link TickeosTicketFragment} displaying the ticket.
     * The Ticket information should be already downloaded.
     *
     * @param ctx              a context to use
     * @param ticketIdentifier The ticket identifier of the ticket to display
     * @throws TickeosTicketActivity.TicketNotFoundException if the ticket is not found
     */
    public static TickeosTicketFragment getTicketFragment(Context ctx, TicketIdentification ticketIdentifier) throws TickeosTicketActivity.TicketNotFoundException {
        // make sure, everything is initialized
        initSdk(ctx);
        return TickeosTicketFragment.getTickeosTicketFragment(ctx, ticketIdentifier);
    }

    /**
     * Configure a backend: sets its backend id and its base URL.
     *
     * @param backendKey the key of the backend
     * @return true, if the backend was successfully configured, false if no backend exists for the key
     */
    public static boolean configureBackend(String backendKey, String backendID, String baseUrl) {

        //Init the backends
        if (!BackendLoader.isLoaded()) {
            // Only the loader runs here, not initSdk or the registry initialization, so this also
            // works before initSdk.
            BackendLoader.loadBackends();
        }
        final Backend backend = BackendRegistry.getBackend(backendKey);
        // An unknown key leaves every backend unchanged. Id and URL are passed on as given, null
        // included.
        if(backend != null) {
            backend.setBackendId(backendID);
            backend.setBaseUrl(baseUrl);
            return true;
        }
        return false;
    }

    public enum ScreenType {
        SHOW_PRODUCT_SCREEN, SHOW_INFO_SCREEN, SHOW_LOGIN_SCREEN, SHOW_PRODCUT_LIST_SCREEN, SHOW_TICKET_LIST_SCREEN
    }
}
