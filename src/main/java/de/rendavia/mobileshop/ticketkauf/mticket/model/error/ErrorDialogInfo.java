/*
 * Pairs a message with a list of DialogActionInfo entries and parcels both, message first and list
 * second, which the Parcel constructor reads back in the same order.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.error;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

/**
 * Model object for an error dialog with its message and actions.
 */
public class ErrorDialogInfo implements Parcelable {
    private String message;
    private List<DialogActionInfo> actions;

    public ErrorDialogInfo(Parcel in) {
        message = in.readString();
        // DialogActionInfo's class loader is needed so the Parcelable entries in the list can be
        // recreated.
        actions = in.readArrayList(DialogActionInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeList(actions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ErrorDialogInfo> CREATOR = new Creator<ErrorDialogInfo>() {
        @Override
        public ErrorDialogInfo createFromParcel(Parcel in) {
            return new ErrorDialogInfo(in);
        }

        @Override
        public ErrorDialogInfo[] newArray(int size) {
            return new ErrorDialogInfo[size];
        }
    };

    public final String getMessage() {
        return this.message;
    }

    public final List<DialogActionInfo> getActions() {
        // A null list is reported as an immutable empty list, so callers can iterate without a
        // null check.
        if (this.actions == null) {
            return Collections.emptyList();
        }
        return this.actions;
    }
}
