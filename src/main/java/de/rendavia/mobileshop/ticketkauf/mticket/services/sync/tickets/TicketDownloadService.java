/*
 * Downloads ticket templates by sending one ticket-list request per ticket on a thread pool, and
 * reports each ticket's progress, success or failure through the intent it was started with. start
 * builds that intent and keeps it in a static field, which getResultReceiver and stop read and
 * onDestroy clears; start does nothing while isRunning reports true. For each intent the service
 * first deletes expired templates, plus their Aztec content when the backend supports Aztec and
 * NFC is available. It then downloads either the tickets named in the intent or every stored
 * ticket that has no template and no expired template, and blocks on a CountDownLatch until every
 * task has finished.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.services.sync.tickets;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.NotificationCompat;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.DeviceInfo;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.common.NfcUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.common.ServerTime;
import de.rendavia.mobileshop.ticketkauf.mticket.common.TicketReferences;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketReference;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticketlist.TicketRequestBody;
import de.rendavia.mobileshop.ticketkauf.mticket.services.BaseHttpService;
import de.rendavia.mobileshop.ticketkauf.mticket.services.ServiceResultReceiver;
import de.rendavia.mobileshop.ticketkauf.mticket.services.log.LogService;
import de.rendavia.mobileshop.ticketmanager.R;
import de.rendavia.mobileshop.ticketmanager.response.TicketMetaStore;
import de.rendavia.mobileshop.ticketmanager.response.TicketStore;
import de.rendavia.mobileshop.ticketmanager.response.TicketStorageHelper;
import de.rendavia.mobileshop.ticketmanager.response.TicketListRequest;
import de.rendavia.mobileshop.ticketmanager.response.LocaleStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Service responsible for downloading the ticket templates of specified tickets.<br>
 * The tickets can be specified when starting the service via the following method:
 * {@link TicketDownloadService#start(Context, ResultReceiver, java.util.List)}<br>
 * If no ticket is specified, this service will check all locally available tickets and download the missing ticket
 * templates from the server.
 *
 */
public class TicketDownloadService extends BaseHttpService {

    public static final String TAG = TicketDownloadService.class.getSimpleName();

    /**
     * Set by start and read at the end of handleIntent to log the total time. Because it is
     * static, it reflects the most recent successful start.
     */
    private static long sTimestampStart;

    /**
     * Intent of the latest start, kept so getResultReceiver and stop can reach it. It is null
     * before the first start and after onDestroy.
     */
    private static Intent sIntent;

    /**
     * Key under which each per-ticket result bundle carries the ticket it belongs to.
     */
    public static final String TICKET_IDENTIFICATION = "ticket_identification";

    private TicketMetaStore mMetaPeer;

    /**
     * Intent extra holding the explicit ticket list. When it is absent, handleIntent picks the
     * tickets to download from local metadata.
     */
    private static final String TICKETS_TO_DOWNLOAD = "ticket_to_download";

    /**
     * reference on latch used by class to await the termination of spawned thread-tasks, which
     * download data from a server.
     */
    private CountDownLatch mLatch;

    public TicketDownloadService() {
        super(TAG);
    }

    public static boolean start(Context context, ResultReceiver resultReceiver,
                                List<TicketIdentification> ticketIdentifications) {
        // The customer language is updated even when the service is already running and this call
        // returns false.
        ServerTime.updateCustomerLanguage(context, LocaleStrings.getLocaleText(context.getResources()).toString());
        if (!isRunning(context)) {
            LogCat.v(TAG, TAG + " starting now");
            sTimestampStart = System.currentTimeMillis();

            sIntent = new Intent(context, TicketDownloadService.class);
            sIntent.putExtra("result_receiver", resultReceiver);
            // A null or empty list is not put into the intent, so handleIntent takes the path that
            // downloads all tickets.
            if (ticketIdentifications != null && ticketIdentifications.size() > 0) {
                sIntent.putParcelableArrayListExtra(TICKETS_TO_DOWNLOAD, TicketReferences.toTicketReferences(ticketIdentifications));
            }

            // On API 26 and later, a service started with startForegroundService must call
            // startForeground soon after. onCreate does this on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isServiceRunningInBackground(context, context.getClass())) {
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
     * This method starts the {@link TicketDownloadService} which will download ticket templates of all locally
     * stored tickets.
     *
     * @param context         The Application Context
     * @param resultReceiver  The ResultReceiver
     * @return                True, if the Service has been started successfully.
     */
    public static boolean start(Context context, ResultReceiver resultReceiver) {
        return start(context, resultReceiver, null);
    }

    /**
     * Returns the receiver of the latest start, or null when no intent is kept or it has no
     * receiver. The cast assumes the receiver passed to start is a ServiceResultReceiver.
     */
    public static ServiceResultReceiver getResultReceiver() {
        if (sIntent != null && sIntent.getExtras() != null && sIntent.getExtras().containsKey("result_receiver")) {
            return (ServiceResultReceiver)sIntent.getExtras().get("result_receiver");
        }
        return null;
    }

    public static boolean isRunning(Context context) {
        return isRunning(context, TicketDownloadService.class.getName());
    }

    /**
     * Stops the Service if it is running
     * @param context The ApplicationContext
     */
    public static void stop(Context context) {
        // Does nothing when no start intent is kept, for example after onDestroy has cleared it.
        if (sIntent != null) {
            context.stopService(sIntent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // It is a long-running service. We need to start a foreground service and show not dismissible notification.
            startForeground(1111,
                    buildForegroundNotification());
        }

        // Built for each service instance from mDatabaseProvider. handleIntent reads the current
        // backend's ticket metadata through it.
        mMetaPeer = new TicketMetaStore(getApplicationContext(), mDatabaseProvider);
    }

    private Notification buildForegroundNotification() {
        Notification notification;
        // The channel id is the string form of the resource id number, not the resource's text.
        // The same value is passed when the channel is registered below, so the two ids match.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                String.valueOf(R.string.notification_channel_id));

        builder.setOngoing(true)
                .setContentTitle(getString(R.string.notification_download_resources_title))
                .setContentText(getString(R.string.notification_download_resources_message))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker(getString(R.string.notification_download_resources_title));

        // Notification channels only exist from API 26 on, so older versions build the
        // notification without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(buildNotificationChannel(
                    getString(R.string.notification_channel_description),
                    getString(R.string.notification_channel_name),
                    String.valueOf(R.string.notification_channel_id)));
        }
        notification = builder.build();
        return notification;
    }

    @TargetApi(26)
    private String buildNotificationChannel(String channelDescription, CharSequence channelName, String channelId) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                channelName,
                importance);
        notificationChannel.setDescription(channelDescription);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        if (notificationManager != null)
            notificationManager.createNotificationChannel(notificationChannel);
        return channelId;
    }

    @Override
    protected String getServiceName() {
        return TAG;
    }

    @Override
    protected void handleIntent(Intent intent) throws Exception {
        LogCat.v(TAG, "handleIntent");

        // Loaded once and used twice: to find expired templates and, when no tickets are given, to
        // choose which ones to download.
        List<TicketMeta> ticketMetas = mMetaPeer.findForCurrentBackend();
        List<TicketMeta> expiredTickets = getExpiredTicketTemplates(ticketMetas);
        deleteTicketTemplates(expiredTickets);
        // Aztec content is removed only for the expired tickets, and only when the active backend
        // supports Aztec and NFC is available.
        if (BackendRegistry.getActiveBackend().isAztecSupported() && NfcUtil.isNfcAvailable(this)) {
            deleteAztecContent(expiredTickets);
        }

        List<TicketIdentification> ticketsToDownload;
        // Tickets named in the intent are downloaded as given, without checking whether they
        // already have a template.
        if (intent.hasExtra(TICKETS_TO_DOWNLOAD)) {
            // TicketDownloadService for one or more specific tickets
            List<TicketReference> tr = intent.getParcelableArrayListExtra(TICKETS_TO_DOWNLOAD);
            // The TicketReference list is copied into a list of TicketIdentification, which is the
            // type downloadTicketTemplates expects.
            ticketsToDownload = new ArrayList<>(tr.size());
            ticketsToDownload.addAll(tr);
        } else {
            // TicketDownloadService for all tickets
            ticketsToDownload = getTicketsToDownload(ticketMetas);
        }

        downloadTicketTemplates(ticketsToDownload, intent);
        // Elapsed time is measured from the static timestamp set in start, not from when this
        // method began.
        LogCat.v(TAG, TAG + " finished. Required time: " + (System.currentTimeMillis() - sTimestampStart) + "ms");
    }

    /**
     * @param ticketMetas List of ticket metas of tickets in the database
     * @return List of ticket metas of tickets which templates need to be deleted
     */
    private List<TicketMeta> getExpiredTicketTemplates(List<TicketMeta> ticketMetas) {
        // Only tickets that still have a template and whose template is expired are returned. A
        // null list yields an empty list, which makes the deletions that follow do nothing.
        List<TicketMeta> expiredTickets = new ArrayList<>();
        if (ticketMetas != null) {
            for (TicketMeta item : ticketMetas) {
                if (item.hasTemplate() && item.isTemplateExpired(this)) {
                    expiredTickets.add(item);
                }
            }
        }

        return expiredTickets;
    }

    private void deleteTicketTemplates(List<TicketMeta> ticketMetas) {
        TicketStorageHelper.deleteTemplates(this, ticketMetas);
    }

    private void deleteAztecContent(List<TicketMeta> ticketMetas) {
        TicketStore store;

        // Deletes the stored Aztec content of each given ticket, identified by host, ticket id and
        // backend key.
        if (ticketMetas != null) {
            store = new TicketStore(getApplicationContext(), mDatabaseProvider);
            for (TicketMeta item : ticketMetas) {
                LogCat.v(TAG, "Deleting TicketTemplate of TicketId " + item.getTicketId());
                store.deleteAztecContent(item.getHost(), item.getTicketId(), item.getBackendKey());
            }
        }
    }

    /**
     * Selects tickets with no template that are also not expired. For example, a ticket without a
     * template that isTemplateExpired reports as expired is skipped. A null list gives an empty
     * result.
     */
    private List<TicketIdentification> getTicketsToDownload(List<TicketMeta> ticketMetas) {
        List<TicketIdentification> ticketsToDownload = new ArrayList<>();
        if (ticketMetas != null) {
            for (TicketMeta meta : ticketMetas) {
                if (!meta.hasTemplate() && !meta.isTemplateExpired(this)) {
                    ticketsToDownload.add(meta);
                }
            }
        }
        return ticketsToDownload;
    }

    private void downloadTicketTemplates(List<TicketIdentification> ticketIdentifications, Intent intent) {
        // One count per ticket. With an empty list the latch starts at zero, await returns at
        // once, and LogService is not started.
        mLatch = new CountDownLatch(ticketIdentifications.size());
        // A new pool is created for each call, sized by DeviceInfo.getThreadCount, and shut down
        // in the finally block.
        ExecutorService executorService = Executors.newFixedThreadPool(DeviceInfo.getThreadCount(this));

        // start tasks
        for (TicketIdentification item : ticketIdentifications) {
            executorService.execute(new TicketTemplateTask(item, intent));
        }

        try {
            // Blocks the service's worker thread until every task has counted down, so
            // handleIntent returns only after all downloads have ended.
            mLatch.await();
            LogCat.v(TAG, "downloadTicketTemplates finished.");
            if (ticketIdentifications.size() > 0) {
                LogService.start(getApplicationContext());
            }

        } catch (InterruptedException ie) {
            // If the wait is interrupted, it ends early and the pool is still shut down. Tasks
            // that were already submitted keep running.
            LogCat.v(TAG, "downloadTicketTemplates() " + ie.getClass().getSimpleName() + ": " + ie.getMessage());
        } finally {
            // shutdown lets tasks that are already queued run to the end, then stops the pool
            // threads. It does not wait for them.
            executorService.shutdown();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static intent so that getResultReceiver returns null and stop does nothing
        // once the service has ended.
        sIntent = null;
        super.onDestroy();
    }

    /**
     * Runnable-Task which downloads a single TicketTemplate
     */
    private class TicketTemplateTask implements Runnable {

        /**
         * The ticket this task downloads and the start intent whose receiver gets the results.
         */
        private TicketIdentification mTicketIdentification;
        private Intent mIntent;

        public TicketTemplateTask(TicketIdentification ticketIdentifier, Intent intent) {
            mTicketIdentification = ticketIdentifier;
            mIntent = intent;
        }

        @Override
        public void run() {
            // Each task fills its own result bundle, tagged with a TicketReference of its ticket
            // so the receiver can tell the results apart.
            final Bundle result = getServiceResultBundle();
            // A null identification is not tagged. The request building below then throws at
            // getHost, and the catch block reports ERROR.
            if (mTicketIdentification != null) {
                result.putParcelable(TICKET_IDENTIFICATION, new TicketReference(mTicketIdentification));
            }

            try {
                LogCat.v(TAG, "Downloading TicketTemplate for TicketIdentifier " + mTicketIdentification);

                TicketRequestBody body = new TicketRequestBody();
                body.addTicketIdentification(mTicketIdentification);
                body.setDetails(getApplicationContext(), true);

                final TicketListRequest request = TicketListRequest.create(TicketDownloadService.this.getApplicationContext(), mTicketIdentification.getHost(), body);
                // PROGRESS is sent before the request runs, and OK only after it returns without
                // throwing. Any exception skips OK and sends ERROR with the exception added to the
                // bundle.
                sendResult(mIntent, ServiceResult.PROGRESS, result);
                request.execute();

                sendResult(mIntent, ServiceResult.OK, result);
            } catch (Exception ex) {
                LogCat.e(TAG, "Downloading TicketTemplate FAILED for TicketReference " + mTicketIdentification + ". ExceptionMsg: " + ex.getMessage());
                LogCat.stackTrace(TAG, "Exception in TicketTemplateTask.run()", ex);

                result.putSerializable("exception", ex);
                onExceptionThrown(TAG, mIntent, ServiceResult.ERROR, result);
            } finally {
                // Counted down whether the task succeeds or fails, so the await in
                // downloadTicketTemplates can return.
                mLatch.countDown();
            }
        }

    }
}
