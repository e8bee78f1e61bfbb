/*
 * Keeps the latest reading per device address, recomputes the nearest beacon on each addition and
 * tells its listener only when a different beacon becomes nearest. A repeating five-second timer,
 * started by the first addition, evicts stale readings. When no readings remain, it clears the
 * nearest beacon, reports an empty list and stops; the next addition starts a new timer. Additions
 * and evictions lock this object, so they never interleave.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BeaconTracker {
    protected static final String TAG = "i";
    private BeaconTrackerListener listener;
    private final ConcurrentHashMap<String, Beacon> beacons = new ConcurrentHashMap<>();
    private final DistanceComparator distanceComparator = new DistanceComparator();
    private volatile Beacon closestBeacon = null;
    private volatile boolean removerScheduled = false;
    private Timer removerTimer = null;

    public final synchronized void addBeacon(Beacon beacon) {
        // Keyed by address, so a newer reading replaces the older one from the same device.
        this.beacons.put(beacon.getAddress(), beacon);
        Beacon newClosest = null;
        if (this.beacons.size() > 0) {
            List<Beacon> blist = new ArrayList<>(this.beacons.values());
            // Ascending distance puts the nearest at index 0; the list cannot be empty because put
            // just ran.
            Collections.sort(blist, this.distanceComparator);
            newClosest = blist.get(0);
        }
        Beacon newbeacon = (Beacon) newClosest.clone();
        if (this.listener != null) {
            // closestBeacon is null only before any addition or after the map was emptied, so the
            // beacon just added is the only entry and therefore the nearest.
            if (this.closestBeacon == null) {
                this.listener.onClosestBeaconChanged(beacon);
            } else {
                Beacon nb = newbeacon;
                // Equality ignores distance, so a closer reading of the same beacon gives no
                // callback; for example A at 3 m then 2 m stays silent, while B at 1 m triggers a
                // call with B.
                if (!this.closestBeacon.equals(nb)) {
                    this.listener.onClosestBeaconChanged(nb);
                }
            }
        }
        this.closestBeacon = newbeacon;
        if (!this.removerScheduled) {
            this.removerScheduled = true;
            // A fresh Timer is needed each time because a cancelled one accepts no new tasks.
            this.removerTimer = new Timer();
            this.removerTimer.schedule(new StaleBeaconRemover(), 5000L, 5000L);
        }
    }

    public final Beacon getClosestBeacon() {
        return this.closestBeacon;
    }

    public final void setListener(BeaconTrackerListener listener) {
        this.listener = listener;
    }

    // Drops beacons not seen for more than five seconds; stops itself once none are left
    private class StaleBeaconRemover extends TimerTask {
        private String tag;

        private StaleBeaconRemover() {
            this.tag = StaleBeaconRemover.class.getSimpleName();
        }

        @Override
        public void run() {
            synchronized (BeaconTracker.this) {
                long now = System.currentTimeMillis();
                for (Beacon beacon : BeaconTracker.this.beacons.values()) {
                    // Strictly greater, so a reading exactly 5000 ms old survives this run.
                    if (now - beacon.getTimestamp() > 5000) {
                        LogCat.v(this.tag, "Removing beacon: ".concat(String.valueOf(beacon)));
                        BeaconTracker.this.beacons.remove(beacon.getAddress());
                    }
                }
                if (BeaconTracker.this.beacons.size() == 0) {
                    BeaconTracker.this.closestBeacon = null;
                    if (BeaconTracker.this.listener != null) {
                        BeaconTracker.this.listener.onBeaconListEmpty();
                    }
                    cancel();
                    BeaconTracker.this.removerTimer.cancel();
                    BeaconTracker.this.removerTimer = null;
                    BeaconTracker.this.removerScheduled = false;
                }
            }
        }
    }

    public interface BeaconTrackerListener {
        void onBeaconListEmpty();

        void onClosestBeaconChanged(Beacon beacon);
    }
}
