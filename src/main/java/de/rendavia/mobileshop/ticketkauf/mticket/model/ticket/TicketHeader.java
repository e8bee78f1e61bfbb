/*
 * Describes a ticket header by its overall height, whether it is fixed and a warn time, plus one
 * TicketHeaderCompilation each under global, valid, warn, future and invalid. isEmpty looks only
 * at the five compilations. equals and hashCode compare the compilations and warn_time but ignore
 * height and fixed, so two headers that differ only in those two values count as equal.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

public class TicketHeader {

    // the global, total height of the ticket header
    private int height = 50;
    // define the header is fixed and cannot be hidden
    private boolean fixed = false;
    // the time the status should change to warn
    private int warn_time = 120;

    private TicketHeaderCompilation global;

    private TicketHeaderCompilation valid = null;

    private TicketHeaderCompilation warn = null;

    private TicketHeaderCompilation future = null;

    private TicketHeaderCompilation invalid = null;

    public final int getHeight() {
        return this.height;
    }

    public final boolean isFixed() {
        return this.fixed;
    }

    public final int getWarnTime() {
        return this.warn_time;
    }

    public final TicketHeaderCompilation getGlobal() {
        return this.global;
    }

    public final void setGlobal(TicketHeaderCompilation global) {
        this.global = global;
    }

    public final TicketHeaderCompilation getValid() {
        return this.valid;
    }

    public final void setValid(TicketHeaderCompilation valid) {
        this.valid = valid;
    }

    public final TicketHeaderCompilation getWarn() {
        return this.warn;
    }

    public final void setWarn(TicketHeaderCompilation warn) {
        this.warn = warn;
    }

    public final TicketHeaderCompilation getFuture() {
        return this.future;
    }

    public final void setFuture(TicketHeaderCompilation future) {
        this.future = future;
    }

    public final TicketHeaderCompilation getInvalid() {
        return this.invalid;
    }

    /**
     * Help method checking if the {@code TicketHeader} is empty (all header objects are {@code
     * null}). Does not check other attributes for emptyness!
     *
     * @return True, if {@link #global}, {@link #valid}, {@link #warn}, {@link #future} and {@link
     * #invalid} are {@code null}, false otherwise.
     */
    public final boolean isEmpty() {
        // This can be true while height, fixed and warn_time hold any values, including their
        // defaults of 50, false and 120.
        return (global == null && valid == null && warn == null && future == null && invalid == null);
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, in the order future, global, invalid,
        // valid, warn, warn_time, so equal headers get equal hashes. With all compilations null
        // and warn_time 120, the result goes 1, 31, 961, 29791, 923521, 28629151, then 31 ×
        // 28629151 + 120 = 887503801.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((future == null) ? 0 : future.hashCode());
        result = prime * result + ((global == null) ? 0 : global.hashCode());
        result = prime * result + ((invalid == null) ? 0 : invalid.hashCode());
        result = prime * result + ((valid == null) ? 0 : valid.hashCode());
        result = prime * result + ((warn == null) ? 0 : warn.hashCode());
        result = prime * result + warn_time;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // The exact class match means a subclass instance never equals a plain TicketHeader.
        if (getClass() != obj.getClass()) return false;
        TicketHeader other = (TicketHeader) obj;
        if (future == null) {
            if (other.future != null) return false;
        } else if (!future.equals(other.future)) return false;
        if (global == null) {
            if (other.global != null) return false;
        } else if (!global.equals(other.global)) return false;
        if (invalid == null) {
            if (other.invalid != null) return false;
        } else if (!invalid.equals(other.invalid)) return false;
        if (valid == null) {
            if (other.valid != null) return false;
        } else if (!valid.equals(other.valid)) return false;
        if (warn == null) {
            if (other.warn != null) return false;
        } else if (!warn.equals(other.warn)) return false;
        if (warn_time != other.warn_time) return false;
        return true;
    }
}
