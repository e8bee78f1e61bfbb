package de.rendavia.mobileshop.ticketkauf.mticket.services.sync.tickets;

import android.content.Intent;
import android.os.Bundle;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.model.resource.Resource;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticketlist.SyncRequestBody;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticketlist.SyncResponse;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticketlist.TicketRequestBody;
import de.rendavia.mobileshop.ticketkauf.mticket.services.BaseHttpService;
import de.rendavia.mobileshop.ticketkauf.mticket.services.resources.FileUtils;
import de.rendavia.mobileshop.ticketkauf.mticket.services.sync.BaseExceptionHandler;
import de.rendavia.mobileshop.ticketmanager.response.TicketMetaStore;
import de.rendavia.mobileshop.ticketmanager.response.TicketStore;
import de.rendavia.mobileshop.ticketmanager.response.ResourceDownloadRequest;
import de.rendavia.mobileshop.ticketmanager.response.TicketSyncRequest;
import de.rendavia.mobileshop.ticketmanager.response.TicketListRequest;
import de.rendavia.mobileshop.ticketmanager.response.TicketDatabaseHelper;
import de.rendavia.mobileshop.ticketmanager.response.AuthenticationException;
import de.rendavia.mobileshop.ticketmanager.response.ApiException2;
import de.rendavia.mobileshop.ticketmanager.response.InvalidSignatureException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Syncs the tickets of one host. It refreshes the template colours file, deletes local tickets the
 * server no longer lists, and requests data for tickets the device lacks. Errors go to the
 * exception handler, and the latch is always counted down.
 */
public class TicketSyncRunnable implements Runnable {

    private static final String TAG = TicketSyncRunnable.class.getSimpleName();

    /**
     * Maximum number of download attempts for the colours file.
     */
    private static final int RETRY_COUNT = 3;
    private BaseHttpService mService;
    private CountDownLatch mLatch;
    private String mHost;
    private List<TicketIdentification> mTicketIdentification;
    private Intent mIntent;
    private BaseExceptionHandler mExceptionHandler;

    public TicketSyncRunnable(BaseHttpService service, CountDownLatch latch, String host, List<TicketIdentification> ticketIdentifications, Intent intent, BaseExceptionHandler exceptionHandler) {
        mService = service;
        mLatch = latch;
        mHost = host;
        mTicketIdentification = ticketIdentifications;
        mExceptionHandler = exceptionHandler;
        mIntent = intent;
    }

    public void run() {
        final Bundle result = mService.getServiceResultBundle();

        try {
            LogCat.v(TAG, "Syncing TicketTemplate for TicketIdentifier " + mTicketIdentification);
            final SyncRequestBody rb = new SyncRequestBody(mTicketIdentification);
            final TicketSyncRequest syncRequest = TicketSyncRequest.create(mService, mHost, rb);
            final SyncResponse response = (SyncResponse) syncRequest.execute();
            // A null response changes nothing locally: no deletions and no downloads.
            if (response != null) {
                handleSyncResponse(response);
            }
        } catch (Exception ex) {
            LogCat.e(TAG, "Downloading TicketTemplate FAILED for TicketReference " + mTicketIdentification + ". ExceptionMsg: " + ex.getMessage());
            LogCat.stackTrace(TAG, "Exception in TicketTemplateTask.run()", ex);

            result.putSerializable("exception", ex);
            mExceptionHandler.onExceptionThrown(TAG, mIntent, BaseHttpService.ServiceResult.ERROR, result);
        } finally {
            // Releases the waiting caller whether the sync succeeded or failed.
            mLatch.countDown();
        }
    }

    private void handleSyncResponse(final SyncResponse response) throws ApiException2, UnsupportedEncodingException,
            InvalidSignatureException, IOException, AuthenticationException {
        LogCat.v(TAG, "handleSyncResponse: response=" + response);

        // Verify ticketTemplateColors
        verifyTicketTemplateColorsResource(response.getTicketTemplateColors());

        final List<String> tickets = response.getTickets();

        /*
         * 1. First lookup ticket metadata
         */
        final TicketDatabaseHelper helper = TicketDatabaseHelper.getInstance(mService);
        final TicketMetaStore metaPeer = new TicketMetaStore(mService, helper);
        // Only tickets of this host and the active backend are compared. Tickets of other hosts
        // are left alone.
        List<TicketMeta> ticketMetadata = metaPeer.findByHostAndBackendKey(mHost, BackendRegistry.getActiveBackend().getBackendKey());

        // 2. delete tickets unknown to the server from local cache -> download missing metadata
        deleteTickets(tickets, ticketMetadata);
        downloadMetadata(tickets, ticketMetadata);
    }

    private void verifyTicketTemplateColorsResource(Resource serverColorsResource) {
        final File colorsFile = TicketSyncService.getTicketTemplateColorFile(mService, mHost);
        // Local dont exist but server has an resource --> download
        if (serverColorsResource != null) {
            if (!colorsFile.exists()) {
                try {
                    // Download failures are logged and swallowed, so the ticket sync continues
                    // without the colours file.
                    downloadFile(serverColorsResource, colorsFile, RETRY_COUNT);
                } catch (Exception e) {
                    LogCat.stackTrace(TAG, e);
                }
                return;
            }

            // Local does exist and server has an resource --> compare sha1
            String localFileSha1 = FileUtils.getSha1(colorsFile);
            // The hashes are compared ignoring case. A local hash that could not be computed
            // counts as a mismatch.
            if (localFileSha1 == null || !localFileSha1.equalsIgnoreCase(serverColorsResource.getHash())) {
                // sha1dont match
                // --> download
                try {
                    downloadFile(serverColorsResource, colorsFile, RETRY_COUNT);
                } catch (Exception e) {
                    LogCat.stackTrace(TAG, e);
                }
                return;
            } else {
                // sha1 match
                // --> no download
                return;
            }
        } else {
            // Local does exist and server has no resource --> delete
            if (colorsFile.exists()) {
                // The server no longer offers colours for this host, so the local copy is removed.
                colorsFile.delete();
            }
        }
    }

    /**
     * Tries to download the file referenced by <code>Resource</code> to the location
     * referenced by <code>localFile</code>. If the downloaded file does not match the
     * hash of the resource, it is deleted and the download is retried.
     *
     * @param remoteFile the remote TicketTemplateColors Resource
     * @param localFile    the local TicketTemplateColors file
     * @param maxAttempts  max number of attempts to download and verify
     * @return true if the file was downloaded and matches the hash of the resource,
     * false if no attempt produced a matching file
     */
    private boolean downloadFile(Resource remoteFile, File localFile, int maxAttempts) throws Exception {
        // Counts down from maxAttempts. With 3, at most 3 requests are made. A value of 0 or less
        // makes no request and returns false.
        int attempt = maxAttempts;
        while (attempt > 0) {
            final ResourceDownloadRequest downloadRequest = ResourceDownloadRequest.create(
                    mService, remoteFile, localFile);
            downloadRequest.execute();
            final String result = downloadRequest.getSha1();
            if (remoteFile.getHash().equalsIgnoreCase(result)) {
                return true;
            } else {
                // A mismatch deletes the local file, so if the last attempt fails, no unverified
                // file is left behind.
                localFile.delete();
                --attempt;
            }
        }

        return false;
    }

    /**
     * Method deletes tickets where the ticket id was not listed by server. This indicates that the ticket is no longer valid.
     *
     * @param ticketIdsFromServer The ticket ids from server which are still available at server.
     * @param ticketMetadata    List of ticket metadata
     * @return Number of deleted tickets
     */
    private int deleteTickets(List<String> ticketIdsFromServer, List<TicketMeta> ticketMetadata) {
        LogCat.v(TAG, "deleteTickets");
        List<String> ticketIdentifierToDelete = new ArrayList<>();
        // Local minus server. Example: local {A, B}, server {B, C} gives {A} to delete.
        for (TicketMeta meta : ticketMetadata) {
            if (!ticketIdsFromServer.contains(meta.getTicketId())) {
                // ticket is not on server --> delete
                ticketIdentifierToDelete.add(meta.getTicketId());
                LogCat.v(TAG, "Delete Ticket with id: " + meta.getTicketId());
            }
        }

        LogCat.e(TAG, "Number of Tickets to delete: " + ticketIdentifierToDelete.size());

        int numberOfDeletedTickets = 0;
        // The store is only opened when there is something to delete.
        if (ticketIdentifierToDelete.size() > 0) {
            TicketStore ticketStore =
                    new TicketStore(mService, TicketDatabaseHelper.getInstance(mService));

            numberOfDeletedTickets = ticketStore.deleteTicketsByPurchaseIds(mHost, ticketIdentifierToDelete, BackendRegistry.getActiveBackend().getBackendKey());
        }
        LogCat.v(TAG, "Number of deleted Tickets: " + numberOfDeletedTickets);
        return numberOfDeletedTickets;
    }

    /**
     * Downloads Ticket Metadata for Tickets which are not available or are new on the device
     */
    private void downloadMetadata(List<String> ticketIdsFromServer, List<TicketMeta> ticketMetadata) throws ApiException2, UnsupportedEncodingException,
            InvalidSignatureException, IOException, AuthenticationException {
        LogCat.v(TAG, "downloadMetadata");

        // Works on a copy so the server list passed in stays unchanged.
        List<String> tickets = new ArrayList<>(ticketIdsFromServer);
        // Remove tickets which are already on device
        for (TicketMeta meta : ticketMetadata) {
            // Server minus local. Example: server {B, C}, local {A, B} leaves {C}.
            if (tickets.contains(meta.getTicketId())) {
                // ticket already on device
                // --> remove from download list
                tickets.remove(meta.getTicketId());
            }
        }
        final List<TicketIdentification> ticketsFromPushNotifications = new ArrayList<>();
        // Tickets passed to this runnable that are still missing move from the plain id list to
        // the identification list, so each ticket is requested once. mTicketIdentification must
        // not be null.
        for (TicketIdentification ticket : mTicketIdentification) {
            if (tickets.contains(ticket.getTicketId())) {
                tickets.remove(ticket.getTicketId());
                ticketsFromPushNotifications.add(ticket);
            }
        }

        // create ticket request body
        TicketRequestBody body = new TicketRequestBody();
        body.setDetails(mService, false);

        boolean ticketsToDownload = false;
        if (tickets.size() > 0) {
            // pass tickets to request body
            body.addTicketIds(tickets);
            ticketsToDownload = true;
        }

        if (ticketsFromPushNotifications.size() > 0) {
            // pass tickets to request body
            body.addTicketIdentifications(ticketsFromPushNotifications);
            ticketsToDownload = true;
        }

        // No request is sent when there is nothing new to fetch.
        if (ticketsToDownload) {
            // QUESTION : Not sure if this request makes the usage of a push-callback redundant.
            final TicketListRequest ticketRequest = TicketListRequest.create(mService, mHost, body);
            ticketRequest.execute();
        }
    }
}
