/*
 * Rebuilds MetricsParcel objects from a Parcel that uses a header-tagged field layout. It reads
 * the object header to find where the data ends, then loops over field headers, reading fields 1
 * and 4 as ints and 2 and 3 as floats.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MetricsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // Elements of the new array start as null.
        return new MetricsParcel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // c is the end offset of this object's data, and the loop below stops once dataPosition
        // reaches it.
        int c = createBigIntegerArray.validateObjectHeader(parcel);
        int i = 0;
        float f = 0.0f;
        float f2 = 0.0f;
        // Fields absent from the parcel keep these zero defaults, so an object with no fields
        // yields MetricsParcel(0, 0f, 0f, 0).
        int i2 = 0;
        while (parcel.dataPosition() < c) {
            int b = createBigIntegerArray.readHeader(parcel);
            // Each branch reads the field's value from the parcel, which moves dataPosition on
            // toward c.
            int d = createBigIntegerArray.getFieldId(b);
            if (d == 1) {
                i = createBigIntegerArray.readInt(parcel, b);
            } else if (d == 2) {
                f = createBigIntegerArray.readFloat(parcel, b);
            } else if (d == 3) {
                f2 = createBigIntegerArray.readFloat(parcel, b);
            } else if (d != 4) {
                // Unknown ids are skipped rather than rejected, so a parcel holding extra fields
                // still parses.
                createBigIntegerArray.skipUnknownField(parcel, b);
            } else {
                i2 = createBigIntegerArray.readInt(parcel, b);
            }
        }
        createBigIntegerArray.ensureAtEnd(parcel, c);
        return new MetricsParcel(i, f, f2, i2);
    }
}
