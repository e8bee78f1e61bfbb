/*
 * Receives connectivity broadcasts through one shared instance and remembers the last known
 * connection state. When the device goes from offline to online, it starts the log service. Only a
 * change of state is acted on, so repeated broadcasts reporting the same state do nothing.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.services.log.LogService;

public class ConnectivityChangeReceiver extends BroadcastReceiver
{

    private static final String TAG = ConnectivityChangeReceiver.class.getSimpleName();

    private static ConnectivityChangeReceiver instance;

    /**
     * Starts as true, so a first broadcast that reports a connection counts as no change and does
     * not start the log service. Only a disconnect followed by a reconnect does.
     */
    private boolean connected = true;

    private ConnectivityChangeReceiver()
    {
        // singleton
    }

    public static ConnectivityChangeReceiver getInstance()
    {
        if (ConnectivityChangeReceiver.instance == null)
        {
            ConnectivityChangeReceiver.instance = new ConnectivityChangeReceiver();
        }
        return ConnectivityChangeReceiver.instance;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent != null)
        {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
            {
                Bundle extras = intent.getExtras();
                boolean connected = true;
                if (extras != null)
                {
                    // A missing extras bundle or a missing flag is read as connected.
                    connected = !extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                }
                if (connected != this.connected)
                {
                    if (connected)
                    {
                        LogCat.v(TAG, "Connected to internet");
                        // start log service to send its logs
                        LogService.start(context);
                    }
                    else
                    {
                        LogCat.v(TAG, "No internet connection");
                    }

                    // Stored after logging so that the next broadcast is compared with this state.
                    this.connected = connected;
                }
            }
        }
    }
}
