/*
 * Linear header animation settings, adding a direction, a repeat mode and a speed to the inherited
 * switched flag. The defaults are type TYPE_LINEAR, mode MODE_REPEAT, speed 100 and no direction.
 * equals and hashCode cover direction, mode, speed and type but not switched, and toString appends
 * direction and mode to the base text.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

public class TicketHeaderAnimationParamsLinear extends TicketHeaderAnimationParams {

    public static final String DIRECTION_HORIZONTAL = "horizontal";
    public static final String DIRECTION_VERTICAL = "vertical";

    public static final String MODE_REPEAT = "repeat";
    public static final String MODE_REPEAT_MIRRORED = "repeat_mirrored";
    public static final String MODE_REPEAT_REVERSED = "repeat_reversed";

    private String type = TYPE_LINEAR;

    /**
     * Starts as null rather than either direction constant, so callers of getDirection must handle
     * null.
     */
    private String direction;
    private String mode = MODE_REPEAT;
    private int speed = 100;

    @Override
    public final String getType() {
        return this.type;
    }

    public final String getDirection() {
        return this.direction;
    }

    public final String getMode() {
        return this.mode;
    }

    @Override
    public final int getSpeed() {
        return this.speed;
    }

    @Override
    public String toString() {
        // With the defaults and direction "horizontal" this yields " ANIMATION: type: linear
        // switched: false speed: 100 direction: horizontal mode: repeat".
        return super.toString() + " direction: " + this.direction + " mode: " + this.mode;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((direction == null) ? 0 : direction.hashCode());
        result = prime * result + ((mode == null) ? 0 : mode.hashCode());
        result = prime * result + speed;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // The getClass check keeps linear params from ever equalling circular ones, even when
        // speed and type happen to match.
        if (getClass() != obj.getClass()) return false;
        TicketHeaderAnimationParamsLinear other = (TicketHeaderAnimationParamsLinear) obj;
        if (direction == null) {
            if (other.direction != null) return false;
        } else if (!direction.equals(other.direction)) return false;
        if (mode == null) {
            if (other.mode != null) return false;
        } else if (!mode.equals(other.mode)) return false;
        if (speed != other.speed) return false;
        if (type == null) {
            if (other.type != null) return false;
        } else if (!type.equals(other.type)) return false;
        return true;
    }
}
