/*
 * Parcelable creator that rebuilds an IdToken from a parcel of numbered fields, keeping two
 * strings and skipping every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IdTokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The header read yields the end position of this object's data; the loop reads fields
        // until the parcel position reaches it.
        int end = ParcelReader.readObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Field 1 fills the first string and field 2 the second; other ids are skipped, and a
            // field absent from the parcel leaves its string null.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    secondString = ParcelReader.readString(parcel, header);
                }
            } else {
                firstString = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.auth.api.credentials.IdToken(firstString, secondString);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.auth.api.credentials.IdToken[i];
    }
}
