package de.rendavia.android.libesp;

/**
 * Keys of the encrypted ticket preferences. The key text is the name stored in the prefs file and
 * also salts each value's cipher key, so changing one makes its stored value unreadable.
 */
public enum MobileShopPrefKey {
    ACTIVE_BACKEND("active_backend"),
    AUTH_TYPE("auth_type"),
    CUSTOMER_CONFIRMED_PURCHASE("customer_confirmed_purchase"),
    CUSTOMER_LANGUAGE("customer_language"),
    CUSTOMER_LOGIN_TIMESTAMP("customer_login_timestamp"),
    CUSTOMER_PASSWORD("customer_password"),
    CUSTOMER_USERNAME("customer_username"),
    DYNAMIC_CONTENT_REQUIRED("dynamic_content_required"),
    LAST_TICKET_SYNC("last_ticket_sync"),
    SERVER_TIME_OFFSET("server_time_offset"),
    TCONNECT_ACCESS_TOKEN("tconnect_access_token"),
    TCONNECT_USERNAME("tconnect_username"),
    TCONNECT_FIRST_NAME("tconnect_first_name"),
    TCONNECT_LAST_NAME("tconnect_last_name"),
    TICKEOS_VERSION("tickeos_version"),
    TICKEOS_VERSION_DATE("tickeos_version_date");

    public final String key;

    MobileShopPrefKey(String key) {
        this.key = key;
    }
}
