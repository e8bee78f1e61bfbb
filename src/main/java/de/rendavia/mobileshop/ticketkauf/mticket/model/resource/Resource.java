/*
 * Holds an identifier, hash, MIME type, size and URL and moves them through an Android Parcel; the
 * Parcel constructor reads the five fields in the exact order writeToParcel writes them, so adding
 * a field means changing both.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.resource;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mobileshop.ticketkauf.mticket.model.BaseModel;

public class Resource extends BaseModel implements Parcelable {

    private String identifier;
    private String hash;
    private String mime_type;
    private int size;
    private String url;

    public Resource() {
    }

    public final String getHash() {
        return this.hash;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * The order must stay identifier, hash, mime_type, size, url; any mismatch would shift every
     * later value into the wrong field.
     */
    public Resource(Parcel in) {
        identifier = in.readString();
        hash = in.readString();
        mime_type = in.readString();
        size = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(hash);
        dest.writeString(mime_type);
        dest.writeInt(size);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Resource> CREATOR = new Creator<Resource>() {
        @Override
        public Resource createFromParcel(Parcel in) {
            return new Resource(in);
        }

        @Override
        public Resource[] newArray(int size) {
            return new Resource[size];
        }
    };

}
