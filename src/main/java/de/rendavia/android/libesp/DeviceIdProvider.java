/*
 * Derives a device identifier string once per process and keeps it in a static cache. getDeviceId
 * prefers the platform android_id setting. It falls back to the ro.serialno system property, read
 * through reflection, and finally to a SHA-1 hex digest of manufacturer, device and model.
 * PrefsCipherKey mixes this identifier into its key bytes, so the value returned here affects
 * encryption in the stored preferences.
 */
package de.rendavia.android.libesp;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdProvider {
    private static final byte[] HEX_DIGITS = new byte[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final String TAG = "g";
    /**
     * Filled on the first getDeviceId call and never reset, so later changes to the underlying
     * settings are not seen until the process restarts.
     */
    private static String cachedDeviceId;

    private static String readSystemSerial() {
        try {
            // SystemProperties is not part of the public SDK, so it is reached reflectively; any
            // exception, such as a missing class or refused access, yields null.
            Class serialProps = Class.forName("android.os.SystemProperties");
            return (String) serialProps.getMethod("get", new Class[]{String.class}).invoke(serialProps, new Object[]{"ro.serialno"});
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceId(Context appContext) {
        String id;
        if (cachedDeviceId == null) {
            id = Settings.Secure.getString(appContext.getContentResolver(), "android_id");
            // A missing android_id or this fixed value triggers the fallbacks: the system serial first,
            // then a hash of manufacturer, device and model when the serial is null or empty.
            if (id == null || id.equals("9774d56d682e549c")) {
                id = readSystemSerial();
                if (id == null || id.length() <= 0) {
                    id = sha1Hex(Build.MANUFACTURER + " " + Build.DEVICE + " - '" + Build.MODEL + "'");
                }
            }
            cachedDeviceId = id;
        }
        return cachedDeviceId;
    }

    private static String sha1Hex(String data) {
        String str = "";
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            // getBytes uses the platform default charset, so the hash input bytes depend on that
            // charset.
            mDigest.update(data.getBytes());
            return toHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.getMessage();
            return str;
        }
    }

    private static String toHex(byte[] bytes) {
        // Two output characters per input byte, so a 20-byte SHA-1 digest becomes a 40-character
        // string.
        byte[] sb = new byte[(bytes.length * 2)];
        int pos = 0;
        for (byte b : bytes) {
            // Masking widens the signed byte to 0..255, e.g. byte -1 becomes 255, which yields "f"
            // and "f"; without the mask, v >>> 4 on a negative value would index past the table.
            int v = b & 255;
            int next = pos + 1;
            sb[pos] = HEX_DIGITS[v >>> 4];
            pos = next + 1;
            sb[next] = HEX_DIGITS[v & 15];
        }
        try {
            return new String(sb, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
