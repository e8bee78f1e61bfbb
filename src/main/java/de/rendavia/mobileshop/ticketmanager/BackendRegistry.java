/*
 * Lists the Backend instances known to the library in a public static array, here holding one
 * BackendIoki.
 */
package de.rendavia.mobileshop.ticketmanager;

import com.github.sydetia.androrm.seo.ridb.views.BackendIoki;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.Backend;

/**
 * Backends known to the library.
 */
public final class BackendRegistry {

    @SuppressWarnings("PMD.MutableStaticState")
    public static final Backend[] backends = {
        new BackendIoki()
    };

}
