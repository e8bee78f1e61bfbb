package de.rendavia.mobileshop.ticketkauf.mticket.model;

/**
 * Anything that belongs to one ticket server host.
 */
public interface HostIdentification {
    String getHost();
}
