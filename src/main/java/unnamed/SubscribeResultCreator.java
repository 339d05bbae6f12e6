/*
 * Rebuilds a SubscribeResult from a Parcel by reading tagged fields until the object's end
 * position, and supplies typed arrays for Parcelable.Creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for {@link SubscribeResult}.
 */

public final class SubscribeResultCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateObjectHeader(parcel);
        int AppId = 0;
        int tag = 0;
        int statusCode = 0;
        int verifyTime = 0;
        long readTime = 0L;

        // Fields may arrive in any order: ids 1 to 4 are ints, 5 is a long, and any other id is
        // skipped. A field that never appears keeps its zero default.
        while (parcel.dataPosition() < end) {
            final int roff = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(roff)) {
                case 1: {
                    AppId = ParcelReader.readInt(parcel, roff);
                    break;
                }
                case 2: {
                    tag = ParcelReader.readInt(parcel, roff);
                    break;
                }
                case 3: {
                    statusCode = ParcelReader.readInt(parcel, roff);
                    break;
                }
                case 4: {
                    verifyTime = ParcelReader.readInt(parcel, roff);
                    break;
                }
                case 5: {
                    readTime = ParcelReader.readLong(parcel, roff);
                    break;
                }
                default: {
                    ParcelReader.skipUnknownField(parcel, roff);
                }
            }
        }

        // Checks that reading stopped at the end position given by the header before the result is
        // built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SubscribeResult(AppId, tag, statusCode, verifyTime, readTime);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new SubscribeResult[size];
    }
}
