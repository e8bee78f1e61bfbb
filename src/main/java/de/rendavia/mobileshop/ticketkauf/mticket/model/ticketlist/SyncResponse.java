/*
 * Carries a sync result as a Parcelable so it can be passed between Android components. The result
 * is a list of ticket strings plus a template-colour resource. The private Parcel constructor
 * reads the fields in the same order that writeToParcel writes them.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticketlist;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mobileshop.ticketkauf.mticket.model.BaseModel;
import de.rendavia.mobileshop.ticketkauf.mticket.model.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyncResponse extends BaseModel implements Parcelable
{

    public SyncResponse()
    {

    }

    private SyncResponse(Parcel in)
    {
        // The read order must match writeToParcel: tickets first, then the resource. Changing
        // either side alone misreads the parcel.
        tickets = in.createStringArrayList();
        ticket_template_colors = in.readParcelable(Resource.class.getClassLoader());
    }

    public static final Creator<SyncResponse> CREATOR = new Creator<SyncResponse>()
    {
        @Override
        public SyncResponse createFromParcel(Parcel in) {
            return new SyncResponse(in);
        }

        @Override
        public SyncResponse[] newArray(int size) {
            return new SyncResponse[size];
        }
    };

    private ArrayList<String> tickets = new ArrayList<>();
    private Resource ticket_template_colors;

    public final List<String> getTickets()
    {
        // A null list is returned as an immutable empty list. Callers can iterate without a null
        // check but must not add to the result.
        return tickets == null ? Collections.<String>emptyList() : tickets;
    }

    public final Resource getTicketTemplateColors()
    {
        return ticket_template_colors;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeStringList(tickets);
        dest.writeParcelable(ticket_template_colors, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
