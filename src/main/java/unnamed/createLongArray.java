/*
 * CREATOR for createIntegerList. createFromParcel reads an object header to learn where the object
 * ends, then reads tagged fields until that position, assigning each by its id. Fields absent from
 * the parcel keep their defaults, so a parcel carrying only ids 1 and 3 yields a createIntegerList
 * with that version and data, a null binder and both flags false.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class createLongArray implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = createBigIntegerArray.validateObjectHeader(parcel);
        boolean flagA = false;
        boolean flagB = false;
        IBinder binder = null;
        DataBufferRef dataBufferRef = null;
        int version = 0;
        // If an id appears twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            final int header = createBigIntegerArray.readHeader(parcel);
            switch (createBigIntegerArray.getFieldId(header)) {
                case 1: {
                    version = createBigIntegerArray.readInt(parcel, header);
                    break;
                }
                case 2: {
                    binder = createBigIntegerArray.readIBinder(parcel, header);
                    break;
                }
                case 3: {
                    dataBufferRef = createBigIntegerArray.createParcelable(parcel, header, DataBufferRef.CREATOR);
                    break;
                }
                case 4: {
                    flagA = createBigIntegerArray.readBoolean(parcel, header);
                    break;
                }
                case 5: {
                    flagB = createBigIntegerArray.readBoolean(parcel, header);
                    break;
                }
                default: {
                    // Ids other than 1 to 5 go to skipUnknownField instead of being stored in any
                    // field.
                    createBigIntegerArray.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        createBigIntegerArray.ensureAtEnd(parcel, end);
        return new createIntegerList(version, binder, dataBufferRef, flagA, flagB);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new createIntegerList[size];
    }
}
