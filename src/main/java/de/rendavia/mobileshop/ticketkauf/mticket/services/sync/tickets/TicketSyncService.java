/*
 * Runs the ticket sync as an Android service. The static start() records a start time and builds a
 * shared static Intent carrying a result receiver and optional ticket references, then launches
 * the service. handleIntent merges those references with stored tickets, groups them by backend
 * host and runs one TicketSyncRunnable per host on a thread pool. It then waits on a latch set to
 * the number of hosts, which each runnable receives. On Android O and above, onCreate keeps the
 * service in the foreground with a low-importance notification, and onDestroy clears the static
 * Intent so getResultReceiver returns null again.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.services.sync.tickets;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.ResultReceiver;

import androidx.core.app.NotificationCompat;

import de.rendavia.android.libesp.MobileShopPrefKey;
import de.rendavia.mobileshop.ticketkauf.mticket.common.DeviceInfo;
import de.rendavia.mobileshop.ticketkauf.mticket.common.HashUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.common.ServerTime;
import de.rendavia.mobileshop.ticketkauf.mticket.common.TicketReferences;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketReference;
import de.rendavia.mobileshop.ticketkauf.mticket.services.ServiceResultReceiver;
import de.rendavia.mobileshop.ticketkauf.mticket.services.sync.SyncService;
import de.rendavia.mobileshop.ticketmanager.R;
import de.rendavia.mobileshop.ticketmanager.response.LocaleStrings;
import de.rendavia.mobileshop.ticketmanager.response.TicketMetaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Update all tickets in background regardless of activity state
 */
public class TicketSyncService extends SyncService {

    public static final String TAG = "TicketSyncService";
    /**
     * Intent extra key for the parcelable list of ticket references that handleIntent reads back.
     */
    private static final String TICKETS_TO_SYNC = "tickets_to_sync";
    private static final String PATH_PREFIX = "tick";
    private static final String COLOR_FILE_NAME = "ticket_template_colors";
    /**
     * Static, so the elapsed time logged in handleIntent counts from the most recent start() call
     * that launched the service.
     */
    private static long start_timestamp;

    /**
     * Recreated on every handleIntent call, sized to that call's host count.
     */
    private CountDownLatch mSyncLatch;
    /**
     * Set by start() and cleared in onDestroy, so the result receiver can only be found while a
     * started sync is alive.
     */
    private static Intent sIntent;

    /**
     * Gets result receiver
     *
     * @return ServiceResultReceiver if registered, null otherwise
     */
    public static ServiceResultReceiver getResultReceiver() {
        // Checks the Intent, its extras and the key in turn, so it returns null rather than
        // failing before start() or after onDestroy.
        if (sIntent != null && sIntent.getExtras() != null && sIntent.getExtras().containsKey("result_receiver")) {
            return (ServiceResultReceiver) sIntent.getExtras().get("result_receiver");
        }
        return null;
    }

    /**
     * Performs a background sync of the given tickets and the stored ones
     *
     * @param context Any context
     * @return True if started, false if already running
     */
    public static boolean start(Context context, ResultReceiver resultReceiver, List<TicketIdentification> ticketIdentifications) {
        // update customer language
        ServerTime.updateCustomerLanguage(context, LocaleStrings.getLocaleText(context.getResources()).toString());

        // start service
        if (!TicketSyncService.isRunning(context)) {
            LogCat.v(TAG, TAG + " starting now");
            start_timestamp = System.currentTimeMillis();
            sIntent = new Intent(context, TicketSyncService.class);
            sIntent.putExtra("result_receiver", resultReceiver);
            // The extra is added only for a non-empty list, so for null or empty input hasExtra is
            // false in handleIntent and only stored tickets are synced.
            if (ticketIdentifications != null && ticketIdentifications.size() > 0) {
                sIntent.putParcelableArrayListExtra(TICKETS_TO_SYNC, TicketReferences.toTicketReferences(ticketIdentifications));
            }
            // A service started with startForegroundService must call startForeground soon after,
            // which onCreate does on O and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && SyncService.isServiceRunningInBackground(context, context.getClass())) {
                context.startForegroundService(sIntent);
            } else {
                context.startService(sIntent);
            }
            return true;
        }
        LogCat.v(TAG, TAG + " already running");
        return false;
    }

    /**
     * Checks whether sync is running
     *
     * @param context Any context
     * @return True if running, false otherwise
     */
    public static boolean isRunning(Context context) {
        // Delegates to the inherited check, keyed by this class's fully qualified name.
        return isRunning(context, TicketSyncService.class.getName());
    }

    /**
     * Stops a running sync
     *
     * @param context Any context
     */
    public static void stop(Context context) {
        final Intent i = new Intent(context, TicketSyncService.class);
        // Stopping triggers onDestroy, which clears sIntent.
        context.stopService(i);
    }

    public TicketSyncService() {
        super(TAG, MobileShopPrefKey.LAST_TICKET_SYNC);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every creation on O and above, so the foreground requirement of
            // startForegroundService is met before any intent is handled.
            startForeground(4444, buildForegroundNotification());
        }
    }

    /**
     * Builds Notification Object for startForeground()
     * Note: this way is needed for Build Version O and above!
     *
     * @return Notification Object
     */
    private Notification buildForegroundNotification() {

        // The channel id is the decimal text of the resource id integer, not the resource's
        // string; the same expression is used when creating the channel so the two ids match.
        NotificationCompat.Builder b = new NotificationCompat.Builder(this,
                String.valueOf(R.string.notification_channel_id));

        b.setOngoing(true)
                .setContentTitle(getString(R.string.notification_download_resources_title))
                .setContentText(getString(R.string.notification_download_resources_message))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker(getString(R.string.notification_download_resources_title));

        // NotificationChannel exists only from Android O, so older versions build the notification
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b.setChannelId(buildNotificationChannel(getString(R.string.notification_channel_description),
                    getString(R.string.notification_channel_name),
                    String.valueOf(R.string.notification_channel_id)));
        }

        return b.build();
    }

    /**
     * Builds Notification Channel
     *
     * @param description Description of Channel (only for O and above)
     * @param name Name of Channel (only for O and above)
     * @param channelId String of Channel ID
     * @return String of Channel ID
     */
    private String buildNotificationChannel(String description, CharSequence name, String channelId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Low importance with lights and vibration off keeps this progress notification
        // unobtrusive.
        final NotificationChannel channel = new NotificationChannel(channelId, name,
                NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(description);
        channel.enableLights(false);
        channel.enableVibration(false);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

        // Returns the id unchanged so the call can be passed straight to setChannelId.
        return channelId;
    }

    @Override
    protected String getServiceName() {
        return TAG;
    }

    @Override
    protected void handleIntent(final Intent intent) {
        // get all ticket references
        List<TicketReference> ticketIdents = new ArrayList<>();

        // The extra is present only when start() received a non-empty list.
        if (intent.hasExtra(TICKETS_TO_SYNC)) {
            ticketIdents.addAll(intent.<TicketReference>getParcelableArrayListExtra(TICKETS_TO_SYNC));
        }

        LogCat.v(TAG,"Ticketsync ticketIdents (bevor peer) length: " + ticketIdents.size());

        TicketMetaStore ticketMetaStore = new TicketMetaStore(getApplicationContext(), mDatabaseProvider);
        List<TicketMeta> tickets = ticketMetaStore.findAnonymous();

        // Adds stored tickets not already requested, using TicketReference equality to skip
        // duplicates; for example requested [A, B] and stored [B, C] give [A, B, C].
        for (TicketReference ticketReference : TicketReferences.toTicketReferences(tickets)) {
            if (!ticketIdents.contains(ticketReference)) {
                ticketIdents.add(ticketReference);
            }
        }

        LogCat.v(TAG,"Ticketsync ticketIdents length: " + ticketIdents.size());

        // matching tickets per backend host to sync tickets with the same request
        Map<String, List<TicketReference>> hostTicketMap = TicketReferences.groupByHost(ticketIdents);
        // One count per host group; if there are no tickets the map is empty, the count is zero
        // and await returns at once.
        mSyncLatch = new CountDownLatch(hostTicketMap.size());

        // create a fixed thread pool
        final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(DeviceInfo.getThreadCount(this));

        // iterate all hosts and sync corresponding tickets
        for (final Map.Entry<String, List<TicketReference>> entry : hostTicketMap.entrySet()) {
            // Each runnable gets the shared latch, its host, its own copy of that host's
            // references and the original intent.
            fixedThreadPool.execute(new TicketSyncRunnable(this,
                    mSyncLatch, entry.getKey(),
                    new ArrayList<TicketIdentification>(entry.getValue()), intent, this));
        }
        // shutdown stops new tasks but lets queued ones run; it does not wait, which is why the
        // latch is awaited below.
        fixedThreadPool.shutdown();

        try {
            // Blocks the handling thread until the latch has been counted down once per host.
            mSyncLatch.await();
            LogCat.v(TAG, TAG + " finished. Required time: " + (System.currentTimeMillis() - start_timestamp) + "ms");
        } catch (InterruptedException e) {
            // On interruption the wait ends early and handleIntent returns after logging.
            LogCat.v(TAG,"Ticket " + e.getClass().getSimpleName()+": " +  e.getMessage());
        }
    }

    public static File getTicketTemplateColorFile(Context context, String hostname) {
        // Builds filesDir/tick/<sha1 of hostname>/ticket_template_colors, giving each host its own
        // directory.
        return new File(context.getFilesDir() + File.separator +
                               PATH_PREFIX + File.separator +
                               HashUtil.sha1(hostname) + File.separator +
                               COLOR_FILE_NAME);
    }

    @Override
    public void onDestroy() {
        // Cleared before the base teardown, so getResultReceiver returns null once the service is
        // being destroyed.
        sIntent = null;
        super.onDestroy();
    }
}
