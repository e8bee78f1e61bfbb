package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

/**
 * A plain area of colour, e.g. {"type": "color", "color": "#1E6FD9"}.
 */
public class TicketHeaderContentColor extends TicketHeaderContent {
    private String type = "color";
    private String color;

    @Override
    public String getType() {
        return type;
    }

    public final String getColor() {
        return color;
    }

    public final void setColor(String color) {
        this.color = color;
    }
}
