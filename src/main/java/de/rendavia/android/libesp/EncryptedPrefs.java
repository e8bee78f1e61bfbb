/*
 * Stores string values in a named SharedPreferences file, encrypting each one under a key derived
 * from the context and the entry name. putString encrypts through StringCipher with a new
 * PrefsCipherKey, and getString decrypts with a key built the same way. contains and remove work
 * on the raw entries without any decryption.
 */
package de.rendavia.android.libesp;

import android.content.Context;
import android.content.SharedPreferences;

import de.rendavia.mobileshop.ticketmanager.response.StringCipher;

public final class EncryptedPrefs {
    protected String name;

    public EncryptedPrefs(String prefsName) {
        name = prefsName;
    }

    private SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    private SharedPreferences getPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(name, 0);
    }

    public final String getString(Context context, String key, String defValue) {
        String value = getPrefs(context).getString(key, defValue);
        // A missing entry yields the default. A stored value that equals the default text is also
        // returned unchanged, without decryption.
        if (value == null || value.equals(defValue)) {
            return defValue;
        }
        // The key is rebuilt from the same entry name and device id used when writing, so reading
        // only matches what putString produced for this key.
        return StringCipher.decrypt(value, new PrefsCipherKey(context, key));
    }

    public final void remove(Context context, String key) {
        // commit writes synchronously; its success flag is discarded.
        getEditor(context).remove(key).commit();
    }

    public final void putString(Context context, String key, String value) {
        getEditor(context).putString(key, StringCipher.encrypt(value, new PrefsCipherKey(context, key))).commit();
    }

    public final boolean contains(Context context, String key) {
        return getPrefs(context).contains(key);
    }
}
