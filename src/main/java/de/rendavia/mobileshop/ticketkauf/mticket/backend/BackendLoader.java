package de.rendavia.mobileshop.ticketkauf.mticket.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Used to register and build the backends that are offered to the user.
 * These backends are loaded from the configurations of {@link de.rendavia.mobileshop.ticketmanager.BackendRegistry}.
 */
public class BackendLoader {

    private static final String TAG = "a";

    private static boolean loaded = false;

    public static List<Backend> loadBackends() {
        List<Backend> backendList = new ArrayList<Backend>();
        for (Backend backend : backendList) {
        }
        // load backends from the configuration
        Collections.addAll(backendList, de.rendavia.mobileshop.ticketmanager.BackendRegistry.backends);

        for (Backend currentBackend: backendList) {
            currentBackend.getBaseUrl();
        }

        // prioritize also registers every backend and sets loaded, so it must run after the list
        // is filled.
        prioritize(backendList);

        return backendList;
    }

    /**
     * sorts the list of backends based on the configured priority
     * @param backendList a list containing all registered backends
     */
    private static void prioritize(List<Backend> backendList) {
        // Comma separated backend ids. An id's position in this list becomes its priority.
        String[] config = "".split(",");

        // if we have a non empty list, enforce the configured order
        if (config.length > 0) {
            // remove white spaces before as well as after the configured id's
            String[] configTrimmed = new String[config.length];
            for (int i = 0; i < config.length; i++){
                configTrimmed[i] = config[i].trim();
            }
            // assign the value from the configured array as priority
            for (int i = 0; i < backendList.size(); i++) {
                Backend backend = backendList.get(i);
                // by default, give the configured priority as the value of the configuration array's size
                backend.setPriority(config.length + i);
                String id = backend.getBackendId();
                // assign the index of the array as priority property
                for (int j = 0; j < configTrimmed.length; j++) {
                    // There is no break, so if an id is configured twice, its last position wins.
                    if (id.equals(configTrimmed[j])) {
                        backend.setPriority(j);
                    }
                }
            }

            // do the sorting based on the priority values
            Collections.sort(backendList, new Comparator<Backend>() {
                @Override
                public int compare(Backend backend1, Backend backend2) {
                    // priority is defined by order:
                    // so the lower the number, the higher the priority
                    return backend1.getPriority() - backend2.getPriority();
                }
            });
        }

        // Registration follows the sorted order, and the registry keeps insertion order.
        for (Backend backend : backendList) {
            BackendRegistry.register(backend);
        }

        // Set only after every backend has been handed to the registry.
        loaded = true;
    }

    public static boolean isLoaded() {
        return loaded;
    }

}
