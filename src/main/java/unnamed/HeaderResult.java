/*
 * Parcelable pair of a version number and a HeaderParcel. It is written as fields 1 and 2 inside
 * an object header, and HeaderResultCreator reads them back by those same ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class HeaderResult extends ParcelableBase {
    public static final Parcelable.Creator<HeaderResult> CREATOR = new HeaderResultCreator();
    final int version;
    final HeaderParcel header;

    HeaderResult(int version, HeaderParcel header) {
        this.version = version;
        this.header = header;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each field write must stay between begin and finish, because finishObjectHeader closes
        // the object using start.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeParcelable(parcel, 2, header, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
