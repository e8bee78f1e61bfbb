package de.rendavia.mobileshop.ticketkauf.mticket.common;

import android.content.Context;

import de.rendavia.android.libesp.MobileShopPrefKey;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.Backend;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketmanager.response.TicketDatabaseHelper;
import de.rendavia.mobileshop.ticketmanager.response.TicketStore;

import java.util.Calendar;

/**
 * Provides the server time based on a stored offset to the local time.
 *
 */
public class ServerTime {

    private static final String TAG = "j";
    /**
     * null means the offset has not been read from the preferences yet. After the first read, it
     * is kept for the process.
     */
    private static Long serverTimeOffset = null;

    private ServerTime() {
    }

    public static Calendar getServerCalendar(Context context) {
		long ms = getServerTimeMillis(context);

		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(ms);

		return now;
	}

	public static long getServerTimeMillis(Context ctx) {
		long offset = getServerTimeOffset(ctx);
		// The offset is server time minus local time, so a positive offset means the server is
		// ahead. Local 1000 ms with offset 250 gives 1250.
		long now = System.currentTimeMillis() + offset;
		return now;
	}

	public static long getServerTimeOffset(Context ctx) {
	    // A missing preference gives 0, so server time then equals local time.
	    if (serverTimeOffset == null) {
	    	serverTimeOffset = PreferenceStore.getLong(ctx, MobileShopPrefKey.SERVER_TIME_OFFSET, 0L);
	    }
    	return serverTimeOffset;
    }

	public static void setServerTimeOffset(Context ctx, long timeOffset) {
        // The cache is set before persisting, so readers in this process see the new offset at
        // once.
        serverTimeOffset = timeOffset;
		PreferenceStore.putLong(ctx, MobileShopPrefKey.SERVER_TIME_OFFSET, timeOffset);
	}

    /**
	 * Checks if the customer language has changed since last time and if so sets the new value to the preferences and delete unseen tickets.
	 *
	 * @param ctx to get preferences and database instance
	 * @param customerLanguage new customer language
	 */
	public static void updateCustomerLanguage(Context ctx, final String customerLanguage) {
		// The stored language defaults to "", so the first call with a non-empty language counts
		// as a change and deletes unseen tickets. A null language also counts as a change.
		boolean languageChanged = false;

		String oldLanguage = PreferenceStore.getString(ctx, MobileShopPrefKey.CUSTOMER_LANGUAGE, "");
		if(!oldLanguage.equals(customerLanguage)) {
			languageChanged = true;
			PreferenceStore.putString(ctx, MobileShopPrefKey.CUSTOMER_LANGUAGE, customerLanguage);
		}

		String oldVersion = PreferenceStore.getString(ctx, MobileShopPrefKey.TICKEOS_VERSION, null);
		if(oldVersion != null) {
			// Throws IllegalStateException if BackendRegistry is not initialized. This only
			// happens when a version is stored.
			BackendRegistry.getActiveBackend();
			// the result of the comparison is not used
			oldVersion.equals(Backend.getReleaseDate());
		}

	    // delete unseen tickets if language changed
		if (languageChanged) {
			TicketDatabaseHelper sqlDatabaseHelper = TicketDatabaseHelper.getInstance(ctx);
			TicketStore ticketStore = new TicketStore(ctx, sqlDatabaseHelper);
			ticketStore.deleteAnonymousTickets();
			// The last sync marker is cleared together with the deleted tickets.
			PreferenceStore.remove(ctx, MobileShopPrefKey.LAST_TICKET_SYNC);
	    }
    }

}
