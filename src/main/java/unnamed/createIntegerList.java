/*
 * Parcelable value holding a version, an optional IBinder, a DataBufferRef and two flags.
 * writeToParcel tags each field with ids 1 to 5 inside an object header, and the createLongArray
 * CREATOR reads the same ids back, so the ids here and there must change together. getService
 * turns the stored binder into a doExecute interface on demand; equality uses the data and that
 * interface, not the version or flags.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class createIntegerList extends createBooleanList
{
    public static final Parcelable.Creator<createIntegerList> CREATOR;
    final int version;
    final IBinder binder;
    private final DataBufferRef data;
    private final boolean flagA;
    private final boolean flagB;
    
    createIntegerList(final int version, final IBinder binder, final DataBufferRef data, final boolean flagA, final boolean flagB) {
        this.version = version;
        this.binder = binder;
        this.data = data;
        this.flagA = flagA;
        this.flagB = flagB;
    }
    
    public final DataBufferRef getData() {
        return this.data;
    }
    
    /**
     * Builds the interface on each call through doExecute.read.asInterface; returns null when no
     * binder was stored.
     */
    public final doExecute getService() {
        final IBinder binder = this.binder;
        if (binder == null) {
            return null;
        }
        return doExecute.read.asInterface(binder);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof createIntegerList)) {
            return false;
        }
        final createIntegerList list = (createIntegerList)o;
        // Requires a non-null data field; the two services, either possibly null, are compared
        // through TransactionIdCreater.equal.
        return this.data.equals(list.data) && TransactionIdCreater.equal(this.getService(), list.getService());
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The position returned here is handed to finishObjectHeader after the last field, closing
        // the object that validateObjectHeader in createLongArray opens.
        final int headerPosition = createByteArrayArray.beginObjectHeader(parcel);
        createByteArrayArray.writeInt(parcel, 1, this.version);
        createByteArrayArray.writeIBinder(parcel, 2, this.binder, false);
        createByteArrayArray.writeParcelable(parcel, 3, this.data, flags, false);
        createByteArrayArray.writeBoolean(parcel, 4, this.flagA);
        createByteArrayArray.writeBoolean(parcel, 5, this.flagB);
        createByteArrayArray.finishObjectHeader(parcel, headerPosition);
    }
    
    static {
        CREATOR = (Parcelable.Creator)new createLongArray();
    }
}
