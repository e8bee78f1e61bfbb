/*
 * Receives nearest-beacon changes and the notice that no beacons remain.
 */
package de.rendavia.mobileshop.ticketmanager.response;

public interface BeaconListener {
    void onBeaconListEmpty();

    void onClosestBeaconChanged(Beacon beacon);
}
