/*
 * CREATOR for createLongList. createFromParcel reads the object header for the end position, then
 * reads tagged fields until reaching it: id 1 version, 2 name, 3 timeout, 4 count, 5 enabled.
 * Missing fields keep their defaults, so a parcel with only id 2 gives a createLongList with that
 * name, zero version, timeout and count, and enabled false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class createParcelArray implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = createBigIntegerArray.validateObjectHeader(parcel);
        boolean enabled = false;
        long timeout = 0L;
        String name = null;
        int count = 0;
        int version = 0;
        // Ids outside 1 to 5 go to skipUnknownField; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            final int header = createBigIntegerArray.readHeader(parcel);
            switch (createBigIntegerArray.getFieldId(header)) {
                case 1: {
                    version = createBigIntegerArray.readInt(parcel, header);
                    break;
                }
                case 2: {
                    name = createBigIntegerArray.createString(parcel, header);
                    break;
                }
                case 3: {
                    timeout = createBigIntegerArray.readLong(parcel, header);
                    break;
                }
                case 4: {
                    count = createBigIntegerArray.readInt(parcel, header);
                    break;
                }
                case 5: {
                    enabled = createBigIntegerArray.readBoolean(parcel, header);
                    break;
                }
                default: {
                    createBigIntegerArray.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        createBigIntegerArray.ensureAtEnd(parcel, end);
        // Arguments follow the constructor's parameter order: version, name, timeout, count,
        // enabled.
        return new createLongList(version, name, timeout, count, enabled);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new createLongList[size];
    }
}
