/*
 * Gradient header content. The field initializers give its defaults: a vertical direction and an
 * empty colour list.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour gradient, e.g. {"type": "gradient", "direction": "horizontal", "colors": ["#f00", "#00f"]}.
 */
public class TicketHeaderContentGradient extends TicketHeaderContent {
    private String type = "gradient";
    private String direction = "vertical";
    private List<String> colors = new ArrayList<>();

    @Override
    public String getType() {
        return type;
    }

    public final String getDirection() {
        return direction;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this content.
     */
    public final List<String> getColors() {
        return colors;
    }
}
