/*
 * Maps levels 1 to 5 to fixed colour strings held in a SparseArray; getColor returns null for any
 * id outside that range.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.util.SparseArray;

public final class DotColors {
    private static final SparseArray<String> colorsByLevel;

    static {
        SparseArray<String> sparseArray = new SparseArray<>(5);
        colorsByLevel = sparseArray;
        sparseArray.put(1, "#FF0000");
        sparseArray.put(2, "#00FF00");
        sparseArray.put(3, "#0000FF");
        sparseArray.put(4, "#FFFF00");
        sparseArray.put(5, "");
    }

    public static String getColor(int id) {
        return colorsByLevel.get(id);
    }
}
