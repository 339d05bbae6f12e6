/*
 * Parcelable.Creator that rebuilds a Scope from a parcel, reading field 1 as an int and field 2 as
 * a string and skipping any other field id; newArray sizes Scope arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RequestManager2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        // The value returned here is the loop's end bound: headers are read until dataPosition
        // reaches it.
        int startObjectHeader = createBigIntegerArray.validateObjectHeader(parcel);
        String scopeUri = null;
        // Fields may arrive in any order. A missing field leaves i at 0 or scopeUri at null.
        while (parcel.dataPosition() < startObjectHeader) {
            int readHeader = createBigIntegerArray.readHeader(parcel);
            switch (createBigIntegerArray.getFieldId(readHeader)) {
                case 1:
                    i = createBigIntegerArray.readInt(parcel, readHeader);
                    break;
                case 2:
                    scopeUri = createBigIntegerArray.createString(parcel, readHeader);
                    break;
                default:
                    createBigIntegerArray.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        createBigIntegerArray.ensureAtEnd(parcel, startObjectHeader);
        return new com.google.android.gms.common.api.Scope(i, scopeUri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.common.api.Scope[i];
    }
}
