package de.rendavia.mobileshop.ticketkauf.mticket.common;

import de.rendavia.android.libesp.MobileShopSession;

/**
 * Provides access to application preferences
 */
public final class AppPreferences extends MobileShopSession {
}
