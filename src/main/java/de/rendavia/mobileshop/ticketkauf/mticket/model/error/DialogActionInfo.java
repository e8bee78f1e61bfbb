/*
 * Holds a label, a type string and a content map, and moves them through an Android Parcel.
 * writeToParcel emits label, type, a size-or-minus-one marker and then the map, and the Parcel
 * constructor reads them back in exactly that order, so both must change together.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.error;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mobileshop.ticketkauf.mticket.model.JsonValueMap;

import java.util.HashMap;

public class DialogActionInfo implements Parcelable {
    public static final String TYPE_ACTION = "action";
    public static final String TYPE_CANCEL = "cancel";
    public static final String ID_RESUBMIT_REG_MAIL = "resubmit-registration-mail";

    private String label;
    private String type;
    private JsonValueMap content;

    public final String getLabel() {
        return this.label;
    }

    public final String getType() {
        return this.type;
    }

    public final HashMap<String, Object> getContent() {
        return this.content;
    }

    public DialogActionInfo() {
    }

    public DialogActionInfo(Parcel in) {
        label = in.readString();
        type = in.readString();

        // Only the sign of this count matters: a negative value restores null content, while
        // readMap takes its own entry count from the parcel.
        int len = in.readInt();
        if (len < 0) {
            content = null;
        } else {
            JsonValueMap conObj = new JsonValueMap();
            // The class loader lets Parcelable or custom values stored inside the map be
            // recreated.
            in.readMap(conObj, DialogActionInfo.class.getClassLoader());
            this.content = conObj;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(type);

        // Writing -1 for null lets the reader restore null rather than an empty map.
        if (this.content == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.content.size());
            dest.writeMap(this.content);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DialogActionInfo> CREATOR = new Creator<DialogActionInfo>() {
        @Override
        public DialogActionInfo createFromParcel(Parcel in) {
            return new DialogActionInfo(in);
        }

        @Override
        public DialogActionInfo[] newArray(int size) {
            return new DialogActionInfo[size];
        }
    };
}
