/*
 * Parcelable.Creator that rebuilds a RemoteMessageBuilder from a Parcel by reading field headers
 * until the object's end position. It reads an int from field 1 and strings from fields 2 to 4,
 * and skips any other id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class getImageUrl implements Parcelable.Creator {
    @Override
    public final Object createFromParcel( Parcel parcel) {
        int end = createBigIntegerArray.validateObjectHeader(parcel);
        // Defaults to 0 and the strings to null when their fields are absent.
        int index = 0;
        String fontUrl = null;
        String width = null;
        String height = null;
        while (parcel.dataPosition() < end) {
            int cursor = createBigIntegerArray.readHeader(parcel);
            // Fields may come in any order, and a repeated id keeps its last value.
            switch (createBigIntegerArray.getFieldId(cursor)) {
                case 1:
                    index = createBigIntegerArray.readInt(parcel, cursor);
                    break;
                case 2:
                    fontUrl = createBigIntegerArray.createString(parcel, cursor);
                    break;
                case 3:
                    width = createBigIntegerArray.createString(parcel, cursor);
                    break;
                case 4:
                    height = createBigIntegerArray.createString(parcel, cursor);
                    break;
                default:
                    createBigIntegerArray.skipUnknownField(parcel, cursor);
                    break;
            }
        }
        createBigIntegerArray.ensureAtEnd(parcel, end);
        // Built only after ensureAtEnd confirms the read stopped at the object's end.
        return new RemoteMessageBuilder(index, fontUrl, width, height);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RemoteMessageBuilder[size];
    }
}
