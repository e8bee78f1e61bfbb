/*
 * Holds one styled text entry of a ticket header: the string plus color, size, italic, bold and
 * alignment, with defaults of "#FFFFFF", 18, not italic, not bold and "left". The copy constructor
 * clones the style of another instance. Equality and hashing are value based over the style fields
 * and type, and toString appends them to the parent's description.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

/**
 * Class for the text content of the header.
 */
public class TicketHeaderContentText extends TicketHeaderContent {
    private String text;
    private String color = "#FFFFFF";
    private int size = 18;
    private boolean italic = false;
    private boolean bold = false;
    private String alignment = "left";
    /**
     * getType returns this field, and equals and hashCode include it, so an instance reports
     * "text" unless the field is changed.
     */
    protected String type = "text";

    public TicketHeaderContentText() {
    }

    /**
     * Copies every style field but not type, which keeps its initializer value "text" in the new
     * instance.
     */
    public TicketHeaderContentText(TicketHeaderContentText copy) {
        text = copy.text;
        color = copy.color;
        size = copy.size;
        italic = copy.italic;
        bold = copy.bold;
        alignment = copy.alignment;
    }

    @Override
    public String getType() {
        return type;
    }

    public final String getText() {
        return text;
    }

    public final void setText(final String t) {
        text = t;
    }

    public final String getColor() {
        return color;
    }

    public final void setColor(final String c) {
        color = c;
    }

    public final int getSize() {
        return size;
    }

    public final void setSize(final int s) {
        size = s;
    }

    public final boolean isItalic() {
        return italic;
    }

    /**
     * Only sets the flag; no method in this class clears italic once it is set.
     */
    public final void makeItalic() {
        italic = true;
    }

    public final boolean isBold() {
        return bold;
    }

    public final void setBold(final boolean b) {
        bold = b;
    }

    /**
     * This class sets alignment only through its initializer and the copy constructor; it has no
     * setter.
     */
    public final String getAlignment() {
        return alignment;
    }

    @Override
    public String toString() {
        // Builds on super.toString(), so the parent's fields come first, then text, color, size,
        // italic, bold and alignment in that order.
        String ret = super.toString() +
            " text: " + text +
            " color: " + color;
        ret += " size: " + size +
            " italic: " + italic;
        ret += " bold: " + bold +
            " align: " + alignment;
        return ret;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((alignment == null) ? 0 : alignment.hashCode());
        // The values 1231 and 1237 are the same ones Boolean.hashCode uses for true and false.
        result = prime * result + (bold ? 1231 : 1237);
        result = prime * result + ((color == null) ? 0 : color.hashCode());
        result = prime * result + (italic ? 1231 : 1237);
        result = prime * result + size;
        result = prime * result + ((text == null) ? 0 : text.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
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
        TicketHeaderContentText other = (TicketHeaderContentText) obj;
        if (alignment == null) {
            if (other.alignment != null) {
                return false;
            }
        } else if (!alignment.equals(other.alignment)) {
            return false;
        }
        if (bold != other.bold) {
            return false;
        }
        if (color == null) {
            if (other.color != null) {
                return false;
            }
        } else if (!color.equals(other.color)) {
            return false;
        }
        if (italic != other.italic) {
            return false;
        }
        if (size != other.size) {
            return false;
        }
        if (text == null) {
            if (other.text != null) {
                return false;
            }
        } else if (!text.equals(other.text)) {
            return false;
        }
        if (type == null) {
            if (other.type != null) {
                return false;
            }
        } else if (!type.equals(other.type)) {
            return false;
        }
        return true;
    }
}
