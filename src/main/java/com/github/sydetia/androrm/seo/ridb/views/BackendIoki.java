package com.github.sydetia.androrm.seo.ridb.views;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.Backend;

/**
 * Backend with fixed id, auth token and base url strings; only the values returned by
 * getCustomerName and getCurrency change, through setBackendId and setBaseUrl. The secret is the
 * API key placeholder that the currency field starts with.
 */
public class BackendIoki extends Backend {
    private String customerName = "ioki Android";
    private static final String API_KEY = "YOUR_API_KEY";
    private String currency = API_KEY;
    @Override
    public final String getBackendId() {
        return "ioki-live";
    }

    @Override
    public final String getBaseUrl() {
        return "Ioki";
    }

    @Override
    public final String getAuthToken() {
        return "ThemeDefault";
    }

    @Override
    public final void setBackendId(String backendId) {
        this.customerName = backendId;
    }

    @Override
    public final String getCustomerName() {
        return this.customerName;
    }

    @Override
    public final void setBaseUrl(String baseUrl) {
        this.currency = baseUrl;
    }

    @Override
    public final String getCurrency() {
        return this.currency;
    }

    @Override
    public final String getSecret() {
        return API_KEY;
    }

}
