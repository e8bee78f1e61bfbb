/*
 * Keeps a purchased ticket's metadata (identifiers, display text and timestamps) and places it in
 * a phase against server time: future, warn, valid or expired. Dates are stored as Date objects
 * but read and written as epoch milliseconds. The optional display ends use null internally and -1
 * from their getters. getNextPeriodBegin and getCurrentPeriodBegin test the phases in the order
 * future, warn, valid, expired, so a ticket inside its warn window is reported as warn even though
 * isValid may also hold. The transient flags hold UI state and take no part in equality.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

import android.content.Context;
import android.text.TextUtils;

import de.rendavia.mobileshop.ticketkauf.mticket.common.ServerTime;
import de.rendavia.mobileshop.ticketkauf.mticket.model.BaseModel;

import java.util.Date;

/**
 * Class that represents the ticket meta data.
 */
public class TicketMeta extends BaseModel implements TicketIdentification {

    /**
     * Filled lazily by getMetaId. Once built it is cached, so later changes to host, purchase_id
     * or backend_key do not update it.
     */
    private String meta_id;

    private String host;
    private String backend_key;
    private String purchase_id;
    private boolean anonymous;
    private String title;
    private String description;
    private String customer_code;
    private String vu_name;
    private String vu_role;
    private Date purchase_datetime;
    private Date validity_begin;
    private Date validity_end;
    /**
     * null means no display end is set. The setter turns any negative input into null.
     */
    private Date display_valid_end;
    private Date display_ticket_template_end;
    private String valid_datetime_string;
    private String distribution_method;

    /**
     * Transient UI state: excluded from Java serialization and from equals and hashCode.
     */
    private transient boolean hasTemplate = false;
    private transient boolean loading = false;
    private transient boolean hasDownloadError = false;

    /**
     * Joins host, purchase id and backend key with underscores, for example "a", "7", "b" gives
     * "a_7_b". A null part appears as the text "null".
     */
    public String getMetaId() {
        if (meta_id == null) {
            meta_id = host + '_' + purchase_id + '_' + backend_key;
        }
        return meta_id;
    }

    public void setMetaId(final String meta_id) {
        this.meta_id = meta_id;
    }

    @Override
    public String getHost() {
        return host;
    }

    public void setHost(final String backend) {
        this.host = backend;
    }

    /**
     * The ticket id is stored in purchase_id, the same field setTicketId writes.
     */
    @Override
    public String getTicketId() {
        return purchase_id;
    }

    public void setTicketId(final String ticket_id) {
        this.purchase_id = ticket_id;
    }

    public String getBackendKey() {
        return backend_key;
    }

    public void setBackendKey(final String template) {
        this.backend_key = template;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public boolean hasDescription() {
        // TextUtils.isGraphic needs at least one printable non-whitespace character, so a
        // whitespace-only description counts as absent.
        return description != null && TextUtils.isGraphic(description);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(final boolean anonymous) {
        this.anonymous = anonymous;
    }

    @Override
    public String getCustomerCode() {
        return customer_code;
    }

    public void setCustomerCode(final String customer_code) {
        this.customer_code = customer_code;
    }

    public String getVUName() {
        return vu_name;
    }

    public void setVUName(final String vu_name) {
        this.vu_name = vu_name;
    }

    public String getVURole() {
        return vu_role;
    }

    public void setVURole(final String vu_role) {
        this.vu_role = vu_role;
    }

    /**
     * Unboxes the stored Date, so validity_begin must be set first or this throws
     * NullPointerException. The same holds for getValidityEnd and getPurchaseDatetime.
     */
    public long getValidityBegin() {
        return validity_begin.getTime();
    }

    public void setValidityBegin(final long validity_begin) {
        this.validity_begin = new Date(validity_begin);
    }

    public long getValidityEnd() {
        return validity_end.getTime();
    }

    public void setValidityEnd(final long validity_end) {
        this.validity_end = new Date(validity_end);
    }

    public boolean hasDisplayValidEnd() {
        // Also checks for a negative time, because the field can hold a value that was not set
        // through setDisplayValidEnd.
        return display_valid_end != null && display_valid_end.getTime() >= 0;
    }

    public long getDisplayValidEnd() {
        if (display_valid_end != null) {
            return display_valid_end.getTime();
        } else {
            // -1 marks an absent display end. hasDisplayValidEnd is the check to use before
            // trusting the value.
            return -1;
        }
    }

    public void setDisplayValidEnd(final long display_valid_end) {
        if (display_valid_end >= 0) {
            this.display_valid_end = new Date(display_valid_end);
        } else {
            this.display_valid_end = null;
        }
    }

    /**
     * A display end overrides the real end when it is present. For example, validity end 1000 and
     * display end 1500 give 1500, and with no display end the result is 1000.
     */
    public long getEffectiveValidityEnd() {
        if (hasDisplayValidEnd()) {
            return getDisplayValidEnd();
        } else {
            return getValidityEnd();
        }
    }

    public boolean hasDisplayTicketTemplateEnd() {
        return display_ticket_template_end != null && display_ticket_template_end.getTime() >= 0;
    }

    public long getDisplayTicketTemplateEnd() {
        if (display_ticket_template_end != null) {
            return display_ticket_template_end.getTime();
        } else {
            return -1;
        }
    }

    public void setDisplayTicketTemplateEnd(final long display_ticket_template_end) {
        if (display_ticket_template_end >= 0) {
            this.display_ticket_template_end = new Date(display_ticket_template_end);
        } else {
            this.display_ticket_template_end = null;
        }
    }

    /**
     * Falls back in turn from the template end to the display valid end to the validity end.
     */
    public long getEffectiveTemplateExpiredTime() {
        if (hasDisplayTicketTemplateEnd()) {
            return getDisplayTicketTemplateEnd();
        } else {
            return getEffectiveValidityEnd();
        }
    }

    public String getValidDatetimeString() {
        return valid_datetime_string;
    }

    public void setValidDatetimeString(final String valid_datetime_string) {
        this.valid_datetime_string = valid_datetime_string;
    }

    public String getDistributionMethod() {
        return distribution_method;
    }

    public void setDistributionMethod(final String distribution_method) {
        this.distribution_method = distribution_method;
    }

    public boolean isPrintTicket() {
        // Calling equals on the constant makes a null distribution method yield false.
        return "print".equals(distribution_method);
    }

    public long getPurchaseDatetime() {
        return purchase_datetime.getTime();
    }

    public void setPurchaseDatetime(final long purchase_datetime) {
        this.purchase_datetime = new Date(purchase_datetime);
    }

    public boolean hasTemplate() {
        return hasTemplate;
    }

    public void setTemplate(final boolean templateExists) {
        this.hasTemplate = templateExists;
    }

    /**
     * Returns when the current phase ends: validity begin for a future ticket, the warn-window end
     * in the warn phase, the effective end while valid, and template expiry once expired. When
     * usingServerTime is set, the ServerTime offset is subtracted. Example: purchase 0,
     * warnTimedelta 60, server now 30000 and validity begin 0 give not-future, then warn (60000 >
     * 30000), so the result is 60000 minus the offset. Each phase check reads server time on its
     * own.
     */
    public long getNextPeriodBegin(Context context, int warnTimedelta, boolean usingServerTime) {
        long offset = 0;
        if (usingServerTime) {
            offset = ServerTime.getServerTimeOffset(context);
        }

        long time = 0;
        if (isFuture(context)) {
            time = getValidityBegin();
        } else if (this.isWarn(context, warnTimedelta)) {
            time = getWarnTimeEnd(warnTimedelta);
        } else if (isValid(context)) {
            time = getEffectiveValidityEnd();
        } else {
            // isExpired
            long now = ServerTime.getServerTimeMillis(context);
            if (getEffectiveTemplateExpiredTime() <= now) {
                // Returned before the offset step: once the template has also expired, no later
                // change is left to wait for.
                return Long.MAX_VALUE;
            }
            time = getEffectiveTemplateExpiredTime();
        }
        time -= offset;
        return time;
    }

    /**
     * Returns when the current phase began. Future and warn both use the purchase time. Valid uses
     * the later of the warn end and the validity begin, and expired uses the effective end.
     * Example: purchase 0, delta 60 gives a warn end of 60000, which beats a validity begin of
     * 10000, so the result is 60000.
     */
    public long getCurrentPeriodBegin(Context context, int warnTimedelta, boolean usingServerTime) {
        long offset = 0;
        if (usingServerTime) {
            offset = ServerTime.getServerTimeOffset(context);
        }

        long time = 0;
        if (isFuture(context)) {
            time = getPurchaseDatetime();
        } else if (isWarn(context, warnTimedelta)) {
            time = getPurchaseDatetime();
        } else if (isValid(context)) {
            if (getWarnTimeEnd(warnTimedelta) - getValidityBegin() > 0) {
                time = getWarnTimeEnd(warnTimedelta);
            } else {
                time = getValidityBegin();
            }
        } else {
            // isExpired
            time = getEffectiveValidityEnd();
        }
        time -= offset;
        return time;
    }

    /**
     * warnTimedelta is in seconds. For example, purchase 1000 and delta 60 give 61000. The product
     * is computed in int before it is widened, so deltas above 2147483 wrap.
     */
    public long getWarnTimeEnd(int warnTimedelta) {
        long warnEnd = getPurchaseDatetime();
        warnEnd += (warnTimedelta * 1000);
        return warnEnd;
    }

    public boolean isExpired(Context context) {
        long now = ServerTime.getServerTimeMillis(context);
        // Strictly less-than: at exactly the effective end the ticket is not expired and isValid,
        // which is inclusive, still holds.
        return (getEffectiveValidityEnd() < now);
    }

    public boolean isTemplateExpired(Context context) {
        long now = ServerTime.getServerTimeMillis(context);
        return (getEffectiveTemplateExpiredTime() < now);
    }

    public boolean isValid(Context context) {
        long now = ServerTime.getServerTimeMillis(context);
        return (getValidityBegin() <= now && getEffectiveValidityEnd() >= now);
    }

    /**
     * The warn window runs from purchase to purchase plus the delta, but it counts only once
     * validity has begun and the purchase time is not after now.
     */
    public boolean isWarn(Context context, int warnTimedelta) {
        if (isFuture(context)) {
            return false;
        }

        long now = ServerTime.getServerTimeMillis(context);
        if (getPurchaseDatetime() > now) {
            return false;
        } else {
            return getWarnTimeEnd(warnTimedelta) > now;
        }
    }

    public boolean isFuture(Context context) {
        long now = ServerTime.getServerTimeMillis(context);
        return (getValidityBegin() > now);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean hasDownloadError() {
        return hasDownloadError;
    }

    public void setDownloadError(boolean hasDownloadError) {
        this.hasDownloadError = hasDownloadError;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (anonymous ? 1231 : 1237);
        result = prime * result + ((customer_code == null) ? 0 : customer_code.hashCode());
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        result = prime * result + ((display_ticket_template_end == null) ? 0 : display_ticket_template_end.hashCode());
        result = prime * result + ((display_valid_end == null) ? 0 : display_valid_end.hashCode());
        result = prime * result + ((distribution_method == null) ? 0 : distribution_method.hashCode());
        result = prime * result + ((meta_id == null) ? 0 : meta_id.hashCode());
        result = prime * result + ((purchase_datetime == null) ? 0 : purchase_datetime.hashCode());
        result = prime * result + ((purchase_id == null) ? 0 : purchase_id.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((valid_datetime_string == null) ? 0 : valid_datetime_string.hashCode());
        result = prime * result + ((validity_begin == null) ? 0 : validity_begin.hashCode());
        result = prime * result + ((validity_end == null) ? 0 : validity_end.hashCode());
        result = prime * result + ((vu_name == null) ? 0 : vu_name.hashCode());
        result = prime * result + ((vu_role == null) ? 0 : vu_role.hashCode());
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
        TicketMeta other = (TicketMeta) obj;
        if (anonymous != other.anonymous) {
            return false;
        }
        if (customer_code == null) {
            if (other.customer_code != null) {
                return false;
            }
        } else if (!customer_code.equals(other.customer_code)) {
            return false;
        }
        if (description == null) {
            if (other.description != null) {
                return false;
            }
        } else if (!description.equals(other.description)) {
            return false;
        }
        if (display_ticket_template_end == null) {
            if (other.display_ticket_template_end != null) {
                return false;
            }
        } else if (!display_ticket_template_end.equals(other.display_ticket_template_end)) {
            return false;
        }
        if (display_valid_end == null) {
            if (other.display_valid_end != null) {
                return false;
            }
        } else if (!display_valid_end.equals(other.display_valid_end)) {
            return false;
        }
        if (distribution_method == null) {
            if (other.distribution_method != null) {
                return false;
            }
        } else if (!distribution_method.equals(other.distribution_method)) {
            return false;
        }
        if (purchase_datetime == null) {
            if (other.purchase_datetime != null) {
                return false;
            }
        } else if (!purchase_datetime.equals(other.purchase_datetime)) {
            return false;
        }
        if (purchase_id == null) {
            if (other.purchase_id != null) {
                return false;
            }
        } else if (!purchase_id.equals(other.purchase_id)) {
            return false;
        }
        if (title == null) {
            if (other.title != null) {
                return false;
            }
        } else if (!title.equals(other.title)) {
            return false;
        }
        if (valid_datetime_string == null) {
            if (other.valid_datetime_string != null) {
                return false;
            }
        } else if (!valid_datetime_string.equals(other.valid_datetime_string)) {
            return false;
        }
        if (validity_begin == null) {
            if (other.validity_begin != null) {
                return false;
            }
        } else if (!validity_begin.equals(other.validity_begin)) {
            return false;
        }
        if (validity_end == null) {
            if (other.validity_end != null) {
                return false;
            }
        } else if (!validity_end.equals(other.validity_end)) {
            return false;
        }
        if (vu_name == null) {
            if (other.vu_name != null) {
                return false;
            }
        } else if (!vu_name.equals(other.vu_name)) {
            return false;
        }
        if (vu_role == null) {
            if (other.vu_role != null) {
                return false;
            }
        } else if (!vu_role.equals(other.vu_role)) {
            return false;
        }
        return true;
    }
}
