/*
 * Base for header animation settings: subclasses supply the type and speed, and this class adds
 * the switched flag and a toString that combines all three.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

public abstract class TicketHeaderAnimationParams {
    /**
     * These values match the default type fields of the linear and circular subclasses.
     */
    public static final String TYPE_LINEAR = "linear";
    public static final String TYPE_CIRCULAR = "circular";

    public static final String ANIMATION = "animation";
    public static final String TYPE = "type";

    protected boolean switched = false;

    public final boolean isSwitched() {
        return this.switched;
    }

    public abstract String getType();

    public abstract int getSpeed();

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" ANIMATION: type: " + this.getType());
        sb.append(" switched: " + this.switched);
        sb.append(" speed: " + this.getSpeed());
        return sb.toString();
    }
}
