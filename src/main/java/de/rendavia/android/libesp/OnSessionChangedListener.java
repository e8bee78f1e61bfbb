package de.rendavia.android.libesp;

/**
 * Told by MobileShopSession.logout once the stored login has been cleared.
 */
public interface OnSessionChangedListener {
    void onUserLoggedOut();
}
