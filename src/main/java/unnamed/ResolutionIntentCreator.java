/*
 * Rebuilds the parcelable result object from a Parcel by reading an Intent stored under field id
 * 1. newArray allocates typed arrays of that result.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResolutionIntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        // Fields with any other id are skipped. If id 1 appears twice, the last one wins; if it is
        // absent, the intent stays null.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                intent = ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            }
        }
        // Confirms that reading stopped exactly at the object's end before the result is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new HuaweiApia(intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new HuaweiApia[i];
    }
}
