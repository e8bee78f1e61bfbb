/*
 * Static facade over one EncryptedPrefs file named mTicketPrefs, addressed by the key string of
 * each MobileShopPrefKey. Longs and booleans are stored as their text forms and parsed on read, so
 * every value passes through the same string encryption.
 */
package de.rendavia.android.libesp;

import android.content.Context;

public class TicketPrefs {
    private static EncryptedPrefs ticketPrefs = new EncryptedPrefs("mTicketPrefs");

    public static void putLong(Context appContext, MobileShopPrefKey key, Long value) {
        // String.valueOf turns a null Long into the text "null".
        ticketPrefs.putString(appContext, key.key, String.valueOf(value));
    }

    public static void putBoolean(Context appContext, MobileShopPrefKey key, Boolean value) {
        ticketPrefs.putString(appContext, key.key, String.valueOf(value));
    }

    public static Long getLong(Context appContext, MobileShopPrefKey key, long defaultVal) {
        // The default is passed as text, e.g. 0 becomes "0"; Long.valueOf throws
        // NumberFormatException if the stored text is not a decimal number.
        return Long.valueOf(ticketPrefs.getString(appContext, key.key, String.valueOf(defaultVal)));
    }

    public static Boolean getBoolean(Context appContext, MobileShopPrefKey key) {
        // Boolean.valueOf yields true only for "true", ignoring case, and false for any other
        // text.
        return Boolean.valueOf(ticketPrefs.getString(appContext, key.key, String.valueOf(false)));
    }

    public static String getString(Context appContext, MobileShopPrefKey key, String defaultVal) {
        return ticketPrefs.getString(appContext, key.key, defaultVal);
    }

    public static void remove(Context appContext, MobileShopPrefKey key) {
        ticketPrefs.remove(appContext, key.key);
    }

    public static void putString(Context appContext, MobileShopPrefKey key, String value) {
        // Null is passed straight through to EncryptedPrefs.putString.
        ticketPrefs.putString(appContext, key.key, value);
    }

    public static boolean contains(Context appContext, MobileShopPrefKey key) {
        return ticketPrefs.contains(appContext, key.key);
    }
}
