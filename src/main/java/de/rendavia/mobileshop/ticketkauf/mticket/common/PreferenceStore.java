/*
 * Exposes TicketPrefs' inherited preference getters and setters under a final class that adds
 * nothing.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.common;

import de.rendavia.android.libesp.TicketPrefs;

public final class PreferenceStore extends TicketPrefs {
}
