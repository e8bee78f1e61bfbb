package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

/**
 * An image that follows the device's tilt: {"type": "image_gyroscope", "image": ...}.
 */
public class TicketHeaderContentImageGyroscope extends TicketHeaderContentImage {
    public TicketHeaderContentImageGyroscope() {
        type = "image_gyroscope";
    }
}
