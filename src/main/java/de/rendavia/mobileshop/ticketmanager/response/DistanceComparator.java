/*
 * Orders Beacon objects by ascending estimated distance, returning 0 for equal distances, so a
 * sort puts the nearest first; non-Beacon arguments fail the casts.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Beacon beacon1 = (Beacon) obj;
        Beacon beacon2 = (Beacon) obj2;
        if (beacon1.getDistance() < beacon2.getDistance()) {
            return -1;
        }
        return beacon1.getDistance() > beacon2.getDistance() ? 1 : 0;
    }
}
