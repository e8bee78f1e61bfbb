package de.rendavia.mobileshop.ticketkauf.mticket.common;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This util class provides various helper functions for NFC and AndroidBeam support
 */
public class NfcUtil {

    private final static String TAG = "i";

    /**
     * Disallow to instantiate
     */
    private NfcUtil() {
    }

    /**
     * Returns the NfcAdapter if this api level provides a NfcAdapter. Otherwise null is returned.
     *
     * @param appContext
     * @return
     * @see #isNfcAvailable(Context)
     */
    public static NfcAdapter getNfcAdapter(Context appContext) {
        NfcAdapter nfcAdapter = null;
        // NfcManager is only requested from API level 10 on. Below that, null is returned without
        // touching the system service.
        if (Build.VERSION.SDK_INT < 10) {
            return nfcAdapter;
        } else {
            //access API 10 level nfc adapter
            nfcAdapter = ((NfcManager) appContext.getSystemService(Context.NFC_SERVICE)).getDefaultAdapter();
        }
        return nfcAdapter;
    }

    /**
     * Returns whether an Adapter for the NFC functionality is available or nor.
     * It does not to say to any extent, wether or not the NFC adapter is enabled or not.
     *
     * @param appContext the application context
     * @return whether this application is running on a Android OS/device that provides an NFC adapter
     */
    public static boolean isNfcAvailable(Context appContext) {
        if (Build.VERSION.SDK_INT < 10) {
            return false;
        } else {
            return getNfcAdapter(appContext) != null;
        }
    }

    /**
     * True only when NFC is enabled and NDEF push is enabled. isNdefPushEnabled is called through
     * reflection. Any reflection failure yields false and is logged at verbose level, which prints
     * nothing while LogCat.DEBUG is false.
     */
    public static boolean isAndroidBeamEnabled(final Context appContext) {
        boolean isAndroidBeamEnabled = false;
        try {
            NfcAdapter nfcAdapter = NfcUtil.getNfcAdapter(appContext);

            if (nfcAdapter != null) {
                Method m = Class.forName(nfcAdapter.getClass().getName()).getDeclaredMethod("isNdefPushEnabled");
                boolean enabledAndroidBeam = (Boolean) m.invoke(nfcAdapter);


                boolean nfcEnabled = false;
                if (Build.VERSION.SDK_INT >= 10) {
                    NfcAdapter nfcManager = NfcUtil.getNfcAdapter(appContext);
                    if (nfcManager != null) {
                        nfcEnabled = nfcManager.isEnabled();
                    }
                }

                isAndroidBeamEnabled = nfcEnabled && enabledAndroidBeam;
            }
        } catch (ClassNotFoundException e) {
            LogCat.v(TAG, "isAndroidBeamEnabled(): " + e.getMessage());
        } catch (NoSuchMethodException e) {
            LogCat.v(TAG, "isAndroidBeamEnabled(): " + e.getMessage());
        } catch (IllegalAccessException e) {
            LogCat.v(TAG, "isAndroidBeamEnabled(): " + e.getMessage());
        } catch (IllegalArgumentException e) {
            LogCat.v(TAG, "isAndroidBeamEnabled(): " + e.getMessage());
        } catch (InvocationTargetException e) {
            LogCat.v(TAG, "isAndroidBeamEnabled(): " + e.getMessage());
        }

        return isAndroidBeamEnabled;
    }
}
