package de.rendavia.android.libesp;

/**
 * How requests authenticate. Stored in the prefs by name (toString) and read back with valueOf.
 */
public enum MobileShopAuthType {
    NONE, USER_PASSWORD, TCONNECT, ANONYMOUS
}
