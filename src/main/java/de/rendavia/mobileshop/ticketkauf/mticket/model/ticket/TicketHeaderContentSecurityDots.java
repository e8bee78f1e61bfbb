/*
 * Settings for the security-dots header content, kept in snake_case fields. The defaults are five
 * dots, 16 dp spacing, 12 and 6 dp dot sizes, no animation and a one-second interval. Colours are
 * kept as strings and parsed to colour ints through ColorUtil on every getter call.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

import de.rendavia.mobileshop.ticketkauf.mticket.common.ColorUtil;

/**
 * A row of dots with one highlighted dot that moves on at each interval. Sizes and spacing are
 * in dp, the interval in seconds.
 */
public class TicketHeaderContentSecurityDots extends TicketHeaderContent {
    private String type = "security_dots";
    private boolean animated = false;
    private int dot_count = 5;
    private int spacing = 16;
    private int active_dot_size = 12;
    private int inactive_dot_size = 6;
    private String active_color = "#FFFFFF";
    private String inactive_color = "#80FFFFFF";
    /**
     * A float, so intervals of less than a second, such as 0.5, can be expressed.
     */
    private float animation_interval = 1f;

    @Override
    public String getType() {
        return type;
    }

    public final boolean isAnimated() {
        return animated;
    }

    public final int getDotCount() {
        return dot_count;
    }

    public final int getSpacing() {
        return spacing;
    }

    public final int getActiveDotSize() {
        return active_dot_size;
    }

    public final int getInactiveDotSize() {
        return inactive_dot_size;
    }

    /**
     * The string is parsed again on each call, so whatever ColorUtil.parseColor does with a
     * malformed string happens here each time.
     */
    public final int getActiveColor() {
        return ColorUtil.parseColor(active_color);
    }

    public final int getInactiveColor() {
        return ColorUtil.parseColor(inactive_color);
    }

    public final float getAnimationInterval() {
        return animation_interval;
    }
}
