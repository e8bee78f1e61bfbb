/*
 * Read-only holder that pairs a color string with a year and week number; this class never assigns
 * its fields itself.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

public class TicketTemplateDynamicColor {
    private int year;
    private int week;
    private String color;

    public final int getYear() {
        return year;
    }

    public final int getWeek() {
        return week;
    }

    public final String getColor() {
        return color;
    }
}
