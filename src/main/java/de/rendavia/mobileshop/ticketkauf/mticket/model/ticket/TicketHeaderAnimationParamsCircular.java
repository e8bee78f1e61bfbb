/*
 * Circular animation settings whose type defaults to TYPE_CIRCULAR and speed to 90. equals and
 * hashCode use only speed and type and leave out the inherited switched flag, so two instances
 * differing only in switched are equal.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

public class TicketHeaderAnimationParamsCircular extends TicketHeaderAnimationParams {
    private String type = TYPE_CIRCULAR;
    private int speed = 90;

    @Override
    public final String getType() {
        return this.type;
    }

    @Override
    public final int getSpeed() {
        return this.speed;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + speed;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // The getClass check keeps circular params from ever equalling linear ones.
        if (getClass() != obj.getClass()) return false;
        TicketHeaderAnimationParamsCircular other = (TicketHeaderAnimationParamsCircular) obj;
        if (speed != other.speed) return false;
        if (type == null) {
            if (other.type != null) return false;
        } else if (!type.equals(other.type)) return false;
        return true;
    }
}
