/*
 * Keeps an immutable snapshot of a ticket's identity (host, ticket id and customer code) taken
 * from any TicketIdentification, so it can travel in Android Parcels. Equality and hashing use
 * only the ticket id and customer code.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketReference implements Parcelable, TicketIdentification {
    /**
     * Transient keeps host out of Java serialization, but writeToParcel still writes it. It is
     * also ignored by equals and hashCode.
     */
    private final transient String host;

    private final String ticket_id;

    private final String customer_code;

    /**
     * Copies the three values once, so later changes to the source object are not reflected.
     */
    public TicketReference(TicketIdentification original) {
        host = original.getHost();
        ticket_id = original.getTicketId();
        customer_code = original.getCustomerCode();
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getTicketId() {
        return ticket_id;
    }

    @Override
    public String getCustomerCode() {
        return customer_code;
    }

    @Override
    public String toString() {
        return "TicketReference [host=" + host + ", ticket_id=" +
                ticket_id + ", customer_code=" + customer_code + "]";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((customer_code == null) ? 0 : customer_code.hashCode());
        result = prime * result + ((ticket_id == null) ? 0 : ticket_id.hashCode());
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
        TicketReference other = (TicketReference) obj;
        if (customer_code == null) {
            if (other.customer_code != null) {
                return false;
            }
        } else if (!customer_code.equals(other.customer_code)) {
            return false;
        }
        if (ticket_id == null) {
            if (other.ticket_id != null) {
                return false;
            }
        } else if (!ticket_id.equals(other.ticket_id)) {
            return false;
        }
        return true;
    }

    //region Parcelable
    protected TicketReference(Parcel in) {
        // Must read in the exact order writeToParcel writes: host, ticket id, customer code.
        // Reordering either side swaps the values.
        host = in.readString();
        ticket_id = in.readString();
        customer_code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(host);
        dest.writeString(ticket_id);
        dest.writeString(customer_code);
    }

    /**
     * Parcelable requires this public static field named CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<TicketReference> CREATOR = new Parcelable.Creator<TicketReference>() {
        @Override
        public TicketReference createFromParcel(Parcel in) {
            return new TicketReference(in);
        }

        @Override
        public TicketReference[] newArray(int size) {
            return new TicketReference[size];
        }
    };
    //endregion
}
