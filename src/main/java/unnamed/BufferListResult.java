/*
 * Parcelable holder of a version number, a DataBufferRef and a ListPayload. writeToParcel emits
 * them as fields 1, 2 and 3 between beginObjectHeader and finishObjectHeader, and CREATOR rebuilds
 * instances from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BufferListResult extends ParcelableBase {
    public static final Parcelable.Creator<BufferListResult> CREATOR = new BufferListCreator();
    final int version;
    private final DataBufferRef buffer;
    private final ListPayload list;

    BufferListResult(int version, DataBufferRef dataBufferRef, ListPayload listPayload) {
        this.version = version;
        this.buffer = dataBufferRef;
        this.list = listPayload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        // finishObjectHeader needs this start position to close the object, so every field write
        // must sit between the two calls.
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Field ids are the wire contract. Renumbering 1, 2 or 3 here without changing the reader
        // behind CREATOR breaks decoding.
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeParcelable(parcel, 2, buffer, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, list, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    public final DataBufferRef getBuffer() {
        return this.buffer;
    }

    public final ListPayload getList() {
        return list;
    }
}
