package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

/**
 * A running analog clock, e.g. {"type": "analog_clock", "color": "#FFFFFF"}.
 */
public class TicketHeaderContentAnalogClock extends TicketHeaderContent {
    private String type = "analog_clock";
    private String color = "#FFFFFF";

    @Override
    public String getType() {
        return type;
    }

    public final String getColor() {
        return color;
    }
}
