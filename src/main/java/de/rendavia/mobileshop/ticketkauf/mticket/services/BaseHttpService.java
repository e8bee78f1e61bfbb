/*
 * Runs each incoming intent on the IntentService worker thread through the subclass's
 * handleIntent, then reports OK or ERROR to a ResultReceiver taken from the intent's extras.
 * Failures become an HttpResponseStatus parcel in a result bundle that always starts with the
 * service name, and ServiceResultReceiver reads these keys back. The shared database helper is
 * obtained in onCreate and closed after each intent as well as in onDestroy.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.services;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus;
import de.rendavia.mobileshop.ticketkauf.mticket.request.ServerResponse;
import de.rendavia.mobileshop.ticketkauf.mticket.services.sync.BaseExceptionHandler;
import de.rendavia.mobileshop.ticketmanager.response.TicketDatabaseHelper;
import de.rendavia.mobileshop.ticketmanager.response.ApiException2;

import java.util.List;

/**
 * HttpService to provide a base implementation for Webrequests.
 * A ResultReceiver will be provided to the Service to pass the Result.
 */
public abstract class BaseHttpService extends IntentService implements BaseExceptionHandler {

    public static final String SERVICE_NAME = "service_name";
    public static final String HTTP_RESPONSE_STATUS = "http_response_status";
    public static final String EXCEPTION = "exception";
    protected static final String RESULT_RECEIVER = "result_receiver";

    /**
     * Returns false only when a running service of the given class is in the foreground. It
     * returns true if the service runs in the background, is not running at all, or no
     * ActivityManager is available.
     */
    public static boolean isServiceRunningInBackground(final Context context, final Class<?> serviceClass) {
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (final ActivityManager.RunningServiceInfo service : manager
                    .getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName()) && service.foreground) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Status as the result of service execution
     */
    public enum ServiceResult {
        /**
         * These keys are the result codes handed to ResultReceiver.send and matched by
         * ServiceResultReceiver.
         */
        OK(1), PROGRESS(0), ERROR(-1);

        public int key;

        private ServiceResult(final int key) {
            this.key = key;
        }
    }

    private static final String TAG = BaseHttpService.class.getSimpleName();

    private ResultReceiver mResultReceiver;
    protected TicketDatabaseHelper mDatabaseProvider;

    /**
     * Checks if the given Service is running
     */
    protected static boolean isRunning(final Context context,
            final String serviceName) {
        final ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> runningServices = manager
                .getRunningServices(Integer.MAX_VALUE);
        if (runningServices.size() > 0) {
            for (int i = 0; i < runningServices.size(); i++) {
                final ActivityManager.RunningServiceInfo serviceInfo = runningServices.get(i);
                // Matches on the fully qualified class name, so serviceName must be given in that
                // form, e.g. from Class.getName().
                if (serviceInfo.service.getClassName().equals(serviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param name
     *            Name of the service, to be displayed for debugging purposes
     */
    public BaseHttpService(final String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDatabaseProvider = TicketDatabaseHelper.getInstance(getApplicationContext());
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Stays OK unless handleIntent throws.
        ServiceResult result = ServiceResult.OK;
        final Bundle bundleForOperationResult = getServiceResultBundle();
        try {
            handleIntent(intent);
        } catch (final ApiException2 apiException) {
            result = ServiceResult.ERROR;
            final HttpResponseStatus status = apiException.getHttpResponseStatus();
            if (status != null) {
                bundleForOperationResult.putParcelable(HTTP_RESPONSE_STATUS, status);
            }
        } catch (final Exception exception) {
            result = ServiceResult.ERROR;
            // Any other exception, such as an I/O failure, gets a status that ServerResponse
            // derives from the exception.
            final HttpResponseStatus status = new ServerResponse(this, exception).getStatus();
            if (status != null) {
                bundleForOperationResult.putParcelable(HTTP_RESPONSE_STATUS, status);
            }
            doInCaseofException(exception, bundleForOperationResult);
            LogCat.stackTrace(TAG, exception.getClass().getSimpleName() + ": " + exception.getMessage(), exception);
        } finally {
            // Closed whether or not the handler threw, and before the result is sent.
            mDatabaseProvider.close();
        }

        // Sent after the finally block, so the receiver is notified on failure as well as on
        // success.
        sendResult(intent, result, bundleForOperationResult);
    }

    /**
     * Method to execute additional code in case of an exception. Can be overriden by subclasses
     * 
     * @param exception
     *            the exception to handle.
     * @param bundleForOperationResult
     *            the bundle passed by reference.
     * @return the result, the same bundle is returned.
     */
    protected Bundle doInCaseofException(Exception exception, Bundle bundleForOperationResult) {
        // Stores the exception so that ServiceResultReceiver can attach it to the reported status.
        if (null != exception) {
            bundleForOperationResult.putSerializable(EXCEPTION, exception);
        }
        return bundleForOperationResult;
    }

    protected ResultReceiver getReceiver(final Intent intent) {
        // Once found, the receiver is cached for the life of this service instance. Later intents
        // carrying another receiver still report to the first one.
        if (mResultReceiver == null && intent != null) {
            final Bundle extras = intent.getExtras();
            if ((extras != null) && extras.containsKey(RESULT_RECEIVER)) {
                mResultReceiver = (ResultReceiver) extras.get(RESULT_RECEIVER);
            }
        }
        return mResultReceiver;
    }

    /**
     * Returns the Bundle with the result of this service execution
     * 
     * @return the bundle with the result of the service operation.
     */
    public Bundle getServiceResultBundle() {
        final Bundle bundle = new Bundle();
        bundle.putString(SERVICE_NAME, getServiceName());
        return bundle;
    }

    /**
     * @return servicename for displaying logs
     */
    protected abstract String getServiceName();

    protected void sendResult(final Intent intent, final ServiceResult result, final Bundle bundle) {
        // If the intent carries no receiver, the result is dropped.
        if (getReceiver(intent) != null) {
            getReceiver(intent).send(result.key, bundle);
        }
    }

    /**
     * Handles the received intended in the implementing class
     * 
     * @param intent
     *            the received intent
     */
    protected abstract void handleIntent(Intent intent)throws Exception;

    @Override
    public void onDestroy() {
        // Closes the helper again on shutdown; onHandleIntent already closes it after every
        // intent.
        mDatabaseProvider.close();
        super.onDestroy();
    }

    @Override
    public void onExceptionThrown(final String LOG_TAG, final Intent intent, final ServiceResult result, final Bundle bundle) {
        // Entry point for exception handlers given this service: it logs the bundle and forwards
        // it through the same receiver path as normal results.
        LogCat.e(LOG_TAG, "Exception thrown in " + LOG_TAG + ": " + result + " " + bundle.toString());
        BaseHttpService.this.sendResult(intent, result, bundle);
    }
}
