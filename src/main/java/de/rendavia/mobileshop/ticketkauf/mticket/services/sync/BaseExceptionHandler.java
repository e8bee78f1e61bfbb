package de.rendavia.mobileshop.ticketkauf.mticket.services.sync;

import android.content.Intent;
import android.os.Bundle;

import de.rendavia.mobileshop.ticketkauf.mticket.services.BaseHttpService;

/**
 * Receives the failures of work that a service runs on other threads, to report them as the
 * service's result.
 */
public interface BaseExceptionHandler {
    void onExceptionThrown(String tag, Intent intent, BaseHttpService.ServiceResult result, Bundle bundle);
}
