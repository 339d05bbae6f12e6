/*
 * Parcelable value holding a version, name, timeout, count and enabled flag, sent by
 * createIBinderArray.enqueue to the notification telemetry service. writeToParcel emits them as
 * tagged fields 1 to 5 inside an object header, and the createParcelArray CREATOR reads the same
 * ids back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class createLongList extends createBooleanList
{
    public static final Parcelable.Creator<createLongList> CREATOR;
    private final String name;
    private final int count;
    private final long timeout;
    private final boolean enabled;
    private final int version;
    
    /**
     * Parameters follow the parcel id order, not the field declaration order, so timeout comes
     * before count.
     */
    public createLongList(final int version, final String name, final long timeout, final int count, final boolean enabled) {
        this.version = version;
        this.name = name;
        this.timeout = timeout;
        this.count = count;
        this.enabled = enabled;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int version = this.version;
        final int headerPosition = createByteArrayArray.beginObjectHeader(parcel);
        createByteArrayArray.writeInt(parcel, 1, version);
        createByteArrayArray.writeString(parcel, 2, this.name, false);
        createByteArrayArray.writeLong(parcel, 3, this.timeout);
        createByteArrayArray.writeInt(parcel, 4, this.count);
        createByteArrayArray.writeBoolean(parcel, 5, this.enabled);
        createByteArrayArray.finishObjectHeader(parcel, headerPosition);
    }
    
    static {
        CREATOR = (Parcelable.Creator)new createParcelArray();
    }
}
