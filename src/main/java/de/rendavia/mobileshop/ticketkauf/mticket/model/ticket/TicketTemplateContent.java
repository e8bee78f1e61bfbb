/*
 * Holds a ticket template's header, security animation, images, pages, styles, type, logo width
 * and layout. applySecurityAnimation makes sure a header with a global compilation exists, adds a
 * fixed color content to it, and hands this template to the animation. Style lookups return an
 * empty string for missing keys. Equality covers only header, images, pages and styles.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

import java.util.HashMap;
import java.util.List;

/**
 * Class for the content of a ticket template.
 */
public class TicketTemplateContent {

    private static final String TAG = "TicketTemplateContent";

    public static final String TYPE_IPSI = "ipsi";

    public static final String GLOBAL = "global";
    /**
     * Used as the images key by getBackgroundImage.
     */
    public static final String BACKGROUND = "background";
    public static final String FUTURE = "future";
    public static final String VALID = "valid";
    public static final String WARN = "warn";
    public static final String INVALID = "invalid";

    private TicketHeader header;
    private TicketHeaderContent security_animation;
    private HashMap<String, String> images;
    private List<String> pages;
    private HashMap<String, String> styles;
    private String type;
    private String logo_width;
    /**
     * Initialized here, so getLayout returns non-null unless the field is replaced.
     */
    private TicketTemplateLayout layout = new TicketTemplateLayout();

    public final boolean applySecurityAnimation() {
        // Returns false and changes nothing when there is no security animation.
        if (security_animation != null) {
            if (header == null) {
                header = new TicketHeader();
            }
            TicketHeaderCompilation global = header.getGlobal();
            if (global == null) {
                global = new TicketHeaderCompilation();
                header.setGlobal(global);
            }
            // add base color contents
            TicketHeaderContentColor color = new TicketHeaderContentColor();
            color.setColor("#80808080");
            // Added without checking for an existing color content, so each call appends another
            // one.
            global.addContent(color);

            // Hands this template to the animation object.
            security_animation.setTemplateContent(this);
            return true;
        }
        return false;
    }

    /**
     * IPSI templates carry their security animation apart from the header, so it is joined into
     * the header here.
     */
    public final void applyIpsiFix() {
        applySecurityAnimation();
    }

    public final TicketTemplateLayout getLayout() {
        return layout;
    }

    public final TicketHeader getHeader() {
        return header;
    }

    public final HashMap<String, String> getImages() {
        return images;
    }

    public final String getStyle(final String key) {
        // Returns "" when styles is null or lacks the key. A key mapped to null still returns
        // null.
        if (styles != null && styles.containsKey(key)) {
            return styles.get(key);
        }
        return "";
    }

    public final List<String> getPages() {
        return pages;
    }

    public final String getBackgroundImage() {
        // Throws NullPointerException when images is null, and returns null when no BACKGROUND
        // entry exists.
        return images.get(BACKGROUND);
    }

    public final String getType() {
        return type;
    }

    public final String getLogoWidth() {
        return logo_width;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((header == null) ? 0 : header.hashCode());
        result = prime * result + ((images == null) ? 0 : images.hashCode());
        result = prime * result + ((pages == null) ? 0 : pages.hashCode());
        result = prime * result + ((styles == null) ? 0 : styles.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TicketTemplateContent other = (TicketTemplateContent) obj;
        if (header == null) {
            if (other.header != null) {
                return false;
            }
        } else if (!header.equals(other.header)) {
            return false;
        }
        if (images == null) {
            if (other.images != null) {
                return false;
            }
        } else if (!images.equals(other.images)) {
            return false;
        }
        if (pages == null) {
            if (other.pages != null) {
                return false;
            }
        } else if (!pages.equals(other.pages)) {
            return false;
        }
        if (styles == null) {
            if (other.styles != null) {
                return false;
            }
        } else if (!styles.equals(other.styles)) {
            return false;
        }
        return true;
    }
}
