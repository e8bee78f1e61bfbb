/*
 * Receives the result codes sent by BaseHttpService and turns them into listener callbacks,
 * running on the Handler's thread when one is given. The sync listener hears OK and ERROR with the
 * service name or a response status. The download listener also hears PROGRESS, and each of its
 * calls carries the ticket id from the bundle. A receiver built with the Handler-only constructor
 * has no listener and ignores all results.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.services;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus;
import de.rendavia.mobileshop.ticketmanager.response.ApiException2;

public class ServiceResultReceiver extends ResultReceiver {

    public static final String TAG = ServiceResultReceiver.class.getSimpleName();

    private SyncServiceListener mSyncServiceListener;
    private DownloadServiceListener mDownloadServiceListener;

    public interface SyncServiceListener {
        public void onServiceFinished(String serviceName);

        public void onServiceFailed(HttpResponseStatus responseStatus);
    }

    public interface DownloadServiceListener {
        public void onDownloadStarted(TicketIdentification ticketId);

        public void onDownloadFinished(TicketIdentification ticketId);

        public void onDownloadFailed(TicketIdentification ticketId, HttpResponseStatus responseStatus);
    }

    public ServiceResultReceiver(final Handler handler) {
        super(handler);
    }

    public ServiceResultReceiver(final Handler handler, final SyncServiceListener listener) {
        this(handler);
        mSyncServiceListener = listener;
    }

    public ServiceResultReceiver(final Handler handler, final DownloadServiceListener listener) {
        this(handler);
        mDownloadServiceListener = listener;
    }

    @Override
    protected void onReceiveResult(final int resultCode, final Bundle resultData) {
        if (mSyncServiceListener != null) {
            // PROGRESS is ignored for sync listeners, and a missing service name is reported as
            // "unknown".
            if (resultCode == BaseHttpService.ServiceResult.OK.key) {
                String serviceName = "unknown";
                if (resultData != null && resultData.containsKey(BaseHttpService.SERVICE_NAME)) {
                    serviceName = resultData.getString(BaseHttpService.SERVICE_NAME);
                }
                mSyncServiceListener.onServiceFinished(serviceName);
            } else if (resultCode == BaseHttpService.ServiceResult.ERROR.key) {
                mSyncServiceListener.onServiceFailed(convertResultDataToHttpResponseStatus(resultData));
            }
        }
        if (mDownloadServiceListener != null) {
            if (resultCode == BaseHttpService.ServiceResult.PROGRESS.key) {
                // All three download callbacks rely on the sender putting the ticket id under
                // "ticket_identification".
                mDownloadServiceListener.onDownloadStarted(getTicketIdFormResultData(resultData));
            } else if (resultCode == BaseHttpService.ServiceResult.OK.key) {
                mDownloadServiceListener.onDownloadFinished(getTicketIdFormResultData(resultData));
            } else if (resultCode == BaseHttpService.ServiceResult.ERROR.key) {
                mDownloadServiceListener.onDownloadFailed(getTicketIdFormResultData(resultData),
                        convertResultDataToHttpResponseStatus(resultData));
            }
        }
    }

    /**
     * Expects a non-null bundle; onHandleIntent always sends one built by getServiceResultBundle.
     */
    private HttpResponseStatus convertResultDataToHttpResponseStatus(Bundle resultData) {
        HttpResponseStatus httpResponseStatus = null;
        if (resultData.containsKey(BaseHttpService.HTTP_RESPONSE_STATUS)) {
            httpResponseStatus = resultData.getParcelable(BaseHttpService.HTTP_RESPONSE_STATUS);
        }
        if (httpResponseStatus == null) {
            // With no parcelled status, the code -1 marks a failure that carries no HTTP status.
            httpResponseStatus = new HttpResponseStatus(-1);
        }

        // The bundled exception is attached only if the status has none yet; an ApiException2 also
        // replaces the status code and the server's message with its own.
        if (resultData.containsKey(BaseHttpService.EXCEPTION) && !httpResponseStatus.hasException()) {
            final Exception exception = (Exception) resultData.getSerializable(BaseHttpService.EXCEPTION);
            // onHandleIntent catches ApiException2 without adding the EXCEPTION key. This branch
            // therefore serves bundles from other senders, such as those passed to
            // onExceptionThrown.
            if (exception instanceof ApiException2) {
                httpResponseStatus.setStatusCode(((ApiException2)
                        exception).getHttpResponseStatus().getStatusCode());
                httpResponseStatus.setServerMessage(((ApiException2) exception).getHttpResponseStatus().getServerMessage());
            }
            httpResponseStatus.setException((Exception)
                    resultData.getSerializable(BaseHttpService.EXCEPTION));
        }
        return httpResponseStatus;
    }

    private TicketIdentification getTicketIdFormResultData(Bundle resultData) {
        // Returns null if the bundle has no "ticket_identification" entry; the bundle itself must
        // not be null.
        return resultData.getParcelable("ticket_identification");
    }

}
