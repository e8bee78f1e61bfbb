/*
 * Base for HTTP-backed sync services that keeps the time of the last sync in preferences under a
 * key chosen by each subclass. handleIntent only stores the current server time as that last sync
 * date, and isFirstSync reads it back with a default of -1. When a request fails, the HTTP status
 * from the sync or download request is added to the result bundle before the base class handles
 * the exception.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.services.sync;

import android.content.Intent;
import android.os.Bundle;

import de.rendavia.android.libesp.MobileShopPrefKey;
import de.rendavia.mobileshop.ticketkauf.mticket.common.PreferenceStore;
import de.rendavia.mobileshop.ticketkauf.mticket.common.ServerTime;
import de.rendavia.mobileshop.ticketkauf.mticket.request.ApiRequest;
import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus;
import de.rendavia.mobileshop.ticketkauf.mticket.services.BaseHttpService;
import de.rendavia.mobileshop.ticketmanager.response.ApiException2;
import de.rendavia.mobileshop.ticketmanager.response.AuthenticationException;
import de.rendavia.mobileshop.ticketmanager.response.InvalidSignatureException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public abstract class SyncService extends BaseHttpService {

    /**
     * Preference key under which this service stores its last sync time in epoch milliseconds.
     */
    private MobileShopPrefKey mPrefKey;

    protected ApiRequest<?> mDownloadRequest;

    protected ApiRequest<?> mSyncRequest;

    public SyncService(String tag, MobileShopPrefKey prefKey) {
        super(tag);
        mPrefKey = prefKey;
    }

    @Override
    protected void handleIntent(Intent intent) throws ApiException2, UnsupportedEncodingException,
            InvalidSignatureException, IOException, AuthenticationException {
        Calendar currentServerTime = ServerTime.getServerCalendar(getApplicationContext());
        updateLastSyncDateOnSharedPrefs(currentServerTime);
    }

    /**
     * checks if no sync has been performed yet.
     *
     * @return true if no sync date has been stored so far
     */
    protected boolean isFirstSync() {
        // Stored values come from Calendar.getTimeInMillis, so the -1 default that getLastSyncDate
        // returns for a missing key is what makes this true.
        return getLastSyncDate() < 0;
    }

    protected long getLastSyncDate() {
        return PreferenceStore.getLong(getApplicationContext(), mPrefKey, -1);
    }

    protected void updateLastSyncDateOnSharedPrefs(Calendar newSyncDate) {
        PreferenceStore.putLong(getApplicationContext(), mPrefKey, newSyncDate.getTimeInMillis());
    }

    @Override
    protected Bundle doInCaseofException(Exception ex, Bundle result) {
        HttpResponseStatus responseStatus = null;
        if (mSyncRequest != null && mSyncRequest.getResponse() != null) {
            responseStatus = mSyncRequest.getResponse().getStatus();
        }
        // This check runs after the sync request check, so when both requests have a response, the
        // download request's status is the one reported.
        if (mDownloadRequest != null && mDownloadRequest.getResponse() != null) {
            responseStatus = mDownloadRequest.getResponse().getStatus();
        }
        if (responseStatus != null) {
            // The status is only added when some response exists. A failure before any response
            // arrives leaves the key absent from the bundle.
            result.putParcelable("http_response_status", responseStatus);
        }
        return super.doInCaseofException(ex, result);
    }
}
