package de.rendavia.mobileshop.ticketkauf.mticket.backend;

import android.content.Context;

import de.rendavia.android.libesp.MobileShopPrefKey;
import de.rendavia.mobileshop.ticketkauf.mticket.common.PreferenceStore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * a simple class which stores and returns the loaded {@link Backend Backends}
 */
public class BackendRegistry {
    private final static String TAG = "b";

    /**
     * Insertion ordered, and initialize's last fallback takes the first entry. Re-registering an
     * id replaces the backend but keeps the entry's original position.
     */
    private static LinkedHashMap<String, Backend> backends = new LinkedHashMap<>();

    private static String defaultBackendId;

    private static Backend activeBackend;


    public static void register(Backend backend) {
        if (backend != null) {
            boolean valid = true;

            // A backend with any empty value is dropped silently. A null from any of these getters
            // throws NullPointerException.
            if (backend.getBackendId().length() == 0 ||
                    backend.getBaseUrl().length() == 0 ||
                    backend.getAuthToken().length() == 0 ||
                    backend.getApiVersion().length() == 0) {
                valid = false;
            }

            if (valid) {
                backends.put(backend.getBackendId(), backend);
                // When several registered backends are ready, the last one registered becomes the
                // default.
                if (backend.isReady()) {
                    defaultBackendId = backend.getBackendId();
                }
            }
        }
    }

    public static Backend getBackend(String id) {
        return backends.get(id);
    }

    /**
     * has to be executed in order to enable the usage of the {@link BackendRegistry}
     * @param context
     */
    public static void initialize(Context context) {
        // The stored preference wins. defaultBackendId stays null if no ready backend was
        // registered, and then only the first entry fallback applies.
        String preferredBackendId = PreferenceStore.getString(context, MobileShopPrefKey.ACTIVE_BACKEND, defaultBackendId);
        if (backends.containsKey(preferredBackendId)) {
            activeBackend = backends.get(preferredBackendId);
        } else if (backends.containsKey(defaultBackendId)) {
            // set to an active backend if the configured one is not valid
            activeBackend = backends.get(defaultBackendId);
        } else if (backends.size() > 0) {
            // if no default is set, just take the first one from the list
            for (Map.Entry<String, Backend> entry : backends.entrySet()) {
                activeBackend = entry.getValue();
                break;
            }
        } else {
            // Reached only when nothing was registered, so backends must be loaded before this
            // runs.
            throw new RuntimeException("No active backend found. Please check backend configuration.");
        }
    }

    /**
     * Returns <code>true</code> if there is an active backend, ie if {@link #initialize(Context)}
     * has been called and sucessfully retrieved the active backend.
     */
    public static boolean isInitialized(){
        return activeBackend != null;
    }

    /**
     * initialize must have succeeded first, otherwise every caller gets this exception.
     */
    public static Backend getActiveBackend() {
        if (activeBackend == null) {
            throw new IllegalStateException("Backend is not initialized.");
        }
        return activeBackend;
    }


}
