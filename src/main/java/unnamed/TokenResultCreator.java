/*
 * Decodes a TokenResult from a parcel by walking tagged fields up to the end offset from the
 * object header. Field 1 is the string list, field 2 the token, and any other id is skipped.
 * Absent fields stay null, so a parcel without field 2 yields a TokenResult whose getStatus is
 * Status.e.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TokenResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        ArrayList<String> list = null;
        String str = null;
        // A repeated id overwrites the earlier value, so the last one wins.
        while (parcel.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(fieldHeader);
            if (fieldId == 1) {
                list = ParcelReader.createStringList(parcel, fieldHeader);
            } else if (fieldId != 2) {
                ParcelReader.skipField(parcel, fieldHeader);
            } else {
                str = ParcelReader.createString(parcel, fieldHeader);
            }
        }
        // Checked after the loop against the same end offset before the result is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new TokenResult(list, str);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array factory from the Parcelable.Creator contract, with every element starting null.
        return new TokenResult[size];
    }
}
