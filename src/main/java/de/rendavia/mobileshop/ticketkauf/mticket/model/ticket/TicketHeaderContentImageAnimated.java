package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

/**
 * An image that moves: {"type": "image_animated", "image": ..., "animation": {"type": "linear"
 * or "circular", ...}}.
 */
public class TicketHeaderContentImageAnimated extends TicketHeaderContentImage {
    private TicketHeaderAnimationParams animation;

    public TicketHeaderContentImageAnimated() {
        type = "image_animated";
    }

    public final TicketHeaderAnimationParams getAnimationParams() {
        return animation;
    }

    public final void setAnimationParams(TicketHeaderAnimationParams animation) {
        this.animation = animation;
    }
}
