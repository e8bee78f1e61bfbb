/*
 * Keeps the shop login session in static fields backed by the encrypted TicketPrefs store. Getters
 * load a field from preferences on first use and serve it from memory afterwards. logout clears
 * both memory and stored entries, then notifies session listeners. The auth type decides what
 * counts as logged in: a password for USER_PASSWORD, an access token for TCONNECT, and nothing at
 * all for ANONYMOUS.
 */
package de.rendavia.android.libesp;

import android.content.Context;

import de.rendavia.mobileshop.ticketmanager.response.ResponseDataException;
import de.rendavia.mobileshop.ticketmanager.response.ResponseStatusException;

import java.util.concurrent.CopyOnWriteArraySet;

public class MobileShopSession {
    private static String username;
    private static String password;
    private static MobileShopAuthType authType;
    private static String accessToken;
    private static String tconnectUsername;
    private static String tconnectFirstName;
    private static String tconnectLastName;
    private static Boolean confirmedPurchase;
    /**
     * Copy-on-write sets allow iteration while listeners are added or removed, and they ignore
     * duplicate registrations.
     */
    private static CopyOnWriteArraySet<OnSessionChangedListener> sessionListeners = new CopyOnWriteArraySet<>();
    private static CopyOnWriteArraySet<Object> dynamicContentListeners = new CopyOnWriteArraySet<>();

    public static boolean isLoggedIn(Context appContext) {
        // getAuthType loads and caches the type first, so the answer depends on the stored
        // AUTH_TYPE or, when that is absent, on whether credentials exist.
        switch (getAuthType(appContext)) {
            case USER_PASSWORD:
                if (password == null) {
                    password = loadPassword(appContext);
                }
                return password != null;
            case TCONNECT:
                return getAccessToken(appContext) != null;
            case ANONYMOUS:
                return true;
            default:
                // Covers NONE and any other type.
                return false;
        }
    }

    public static void logout(Context appContext) {
        // NONE is written rather than removed, so the next getAuthType in a new process reads NONE
        // instead of falling back to the stored credentials check.
        authType = MobileShopAuthType.NONE;
        TicketPrefs.putString(appContext, MobileShopPrefKey.AUTH_TYPE, authType.toString());
        password = null;
        accessToken = null;
        tconnectUsername = null;
        tconnectFirstName = null;
        tconnectLastName = null;
        TicketPrefs.remove(appContext, MobileShopPrefKey.TCONNECT_ACCESS_TOKEN);
        TicketPrefs.remove(appContext, MobileShopPrefKey.TCONNECT_USERNAME);
        TicketPrefs.remove(appContext, MobileShopPrefKey.TCONNECT_FIRST_NAME);
        TicketPrefs.remove(appContext, MobileShopPrefKey.TCONNECT_LAST_NAME);
        TicketPrefs.remove(appContext, MobileShopPrefKey.CUSTOMER_PASSWORD);
        TicketPrefs.remove(appContext, MobileShopPrefKey.LAST_TICKET_SYNC);
        TicketPrefs.remove(appContext, MobileShopPrefKey.CUSTOMER_LOGIN_TIMESTAMP);
        confirmedPurchase = null;
        TicketPrefs.remove(appContext, MobileShopPrefKey.CUSTOMER_CONFIRMED_PURCHASE);
        // Listeners run only after memory and preferences have been cleared, so they observe the
        // logged-out state.
        for (OnSessionChangedListener listener : sessionListeners) {
            listener.onUserLoggedOut();
        }
        // This writes only if the stored flag is currently true.
        setDynamicContentRequired(appContext, false);
    }

    public static boolean hasStoredCredentials(Context appContext) {
        // Both parts are required, and each may come from memory or from the store.
        return (username != null || TicketPrefs.contains(appContext, MobileShopPrefKey.CUSTOMER_USERNAME)) && (password != null || TicketPrefs.contains(appContext, MobileShopPrefKey.CUSTOMER_PASSWORD));
    }

    public static String getUsername(Context appContext) throws ResponseStatusException {
        if (username == null) {
            if (TicketPrefs.contains(appContext, MobileShopPrefKey.CUSTOMER_USERNAME)) {
                username = TicketPrefs.getString(appContext, MobileShopPrefKey.CUSTOMER_USERNAME, (String) null);
            } else {
                // A missing username is signalled by ResponseStatusException, never by a null
                // return.
                throw new ResponseStatusException();
            }
        }
        return username;
    }

    public static String getPassword(Context appContext) throws ResponseDataException {
        if (password != null) {
            return password;
        }
        if (TicketPrefs.contains(appContext, MobileShopPrefKey.CUSTOMER_PASSWORD)) {
            password = loadPassword(appContext);
            return password;
        }
        // A missing password raises ResponseDataException.
        throw new ResponseDataException();
    }

    public static MobileShopAuthType getAuthType(Context appContext) {
        if (authType == null) {
            // The default applies only when AUTH_TYPE is absent; valueOf throws
            // IllegalArgumentException if the stored text is not an enum constant name.
            String defVal = (hasStoredCredentials(appContext) ? MobileShopAuthType.USER_PASSWORD : MobileShopAuthType.NONE).toString();
            authType = MobileShopAuthType.valueOf(TicketPrefs.getString(appContext, MobileShopPrefKey.AUTH_TYPE, defVal));
        }
        return authType;
    }

    public static void setDynamicContentRequired(Context appContext, boolean dcRequired) {
        // Skips the write when the stored flag already equals the requested value.
        if (isDynamicContentRequired(appContext) != dcRequired) {
            TicketPrefs.putBoolean(appContext, MobileShopPrefKey.DYNAMIC_CONTENT_REQUIRED, Boolean.valueOf(dcRequired));
            // Registered content listeners are iterated but not notified.
            for (Object listener : dynamicContentListeners) {
            }
        }
    }

    public static String getAccessToken(Context appContext) {
        if (accessToken == null) {
            // A null result is not remembered, so the store is read again on the next call.
            accessToken = TicketPrefs.getString(appContext, MobileShopPrefKey.TCONNECT_ACCESS_TOKEN, (String) null);
        }
        return accessToken;
    }

    private static boolean isDynamicContentRequired(Context appContext) {
        // A missing entry reads as "false" through TicketPrefs.getBoolean.
        return TicketPrefs.getBoolean(appContext, MobileShopPrefKey.DYNAMIC_CONTENT_REQUIRED).booleanValue();
    }

    private static String loadPassword(Context appContext) {
        return TicketPrefs.getString(appContext, MobileShopPrefKey.CUSTOMER_PASSWORD, (String) null);
    }
}
