/*
 * Parcelable holder for a float array, written as a single field with id 1 inside an object header
 * and read back through the isDefaultSound creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RemoteMessagea extends createBooleanList {
    public static final Parcelable.Creator<RemoteMessagea> CREATOR = new isDefaultSound();
    /**
     * Stores the caller's array as passed in; the constructor does not copy it.
     */
    private final float[] values;

    public RemoteMessagea(float[] values) {
        this.values = values;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        float[] values = this.values;
        // The position that beginObjectHeader returns is handed to finishObjectHeader, so every
        // field write has to stay between these two calls.
        int headerStart = createByteArrayArray.beginObjectHeader(parcel);
        createByteArrayArray.writeFloatArray(parcel, 1, values, false);
        createByteArrayArray.finishObjectHeader(parcel, headerStart);
    }
}
