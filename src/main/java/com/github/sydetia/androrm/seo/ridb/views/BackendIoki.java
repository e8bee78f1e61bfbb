package com.github.sydetia.androrm.seo.ridb.views;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.Backend;

/**
 * Backend with fixed id, auth token and isActive strings; only the values returned by
 * getCustomerName and getCurrency change, through setBackendId and setBaseUrl.
 */
public class BackendIoki extends Backend {
    private String customerName = "ioki Android";
    private String currency = "YOUR_API_KEY";
    @Override
    public final String getBackendId() {
        return "ioki-live";
    }

    @Override
    public final String isActive() {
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

}
