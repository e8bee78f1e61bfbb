package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

/**
 * An image of the template, named by its key in the template's images, e.g.
 * {"type": "image", "image": "logo"}.
 */
public class TicketHeaderContentImage extends TicketHeaderContent {
    protected String type = "image";
    private String image;

    @Override
    public String getType() {
        return type;
    }

    public final String getImage() {
        return image;
    }
}
