/*
 * Parcelable holding a Bundle, an onDataRangeRemoved array, a version code and a getBody payload.
 * writeToParcel writes these as numbered fields inside an object header, and CREATOR acts as its
 * Parcelable creator.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelWriter extends createBooleanList {

    public static final Parcelable.Creator<SafeParcelWriter> CREATOR = new writeBigDecimalArray();
    Bundle bundle;
    int versionCode;
    getBody payload;
    onDataRangeRemoved[] parcelables;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishObjectHeader after every field is
        // written. Field ids 1 to 4 label each value in the parcel.
        int headerPosition = createByteArrayArray.beginObjectHeader(parcel);
        createByteArrayArray.writeBundle(parcel, 1, bundle, false);
        createByteArrayArray.writeTypedArray(parcel, 2, parcelables, flags, false);
        createByteArrayArray.writeInt(parcel, 3, versionCode);
        createByteArrayArray.writeParcelable(parcel, 4, payload, flags, false);
        createByteArrayArray.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Leaves every field null or zero until it is populated.
     */
    public SafeParcelWriter() {
    }

    SafeParcelWriter(Bundle bundle, onDataRangeRemoved[] parcelables, int versionCode, getBody payload) {
        this.bundle = bundle;
        this.parcelables = parcelables;
        this.versionCode = versionCode;
        this.payload = payload;
    }
}
