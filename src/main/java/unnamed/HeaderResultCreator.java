/*
 * Rebuilds a HeaderResult from a parcel by scanning tagged fields until the end offset returned by
 * the object header check. Field 1 becomes version and field 2 the HeaderParcel, and any other id
 * is skipped so extra fields still decode. Missing fields keep their defaults of 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class HeaderResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int version = 0;
        HeaderParcel header = null;
        // If an id appears twice, the later read overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(fieldHeader);
            if (fieldId == 1) {
                version = ParcelReader.readInt(parcel, fieldHeader);
            } else if (fieldId != 2) {
                ParcelReader.skipField(parcel, fieldHeader);
            } else {
                header = (HeaderParcel) ParcelReader.createParcelable(parcel, fieldHeader, HeaderParcel.CREATOR);
            }
        }
        // Called after the loop with the same end offset, so the parcel position is validated
        // against the object's end before the result is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new HeaderResult(version, header);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array factory from the Parcelable.Creator contract, with every element starting null.
        return new HeaderResult[size];
    }
}
