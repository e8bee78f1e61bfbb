package de.rendavia.mobileshop.ticketmanager.view;

/**
 * A view that holds resources beyond its drawing (e.g. a sensor) and sets them back on refresh.
 */
public interface Refreshable {
    void refresh();
}
