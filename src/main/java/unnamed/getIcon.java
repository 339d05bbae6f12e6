/*
 * Parcelable.Creator that rebuilds a getReceiptMode from a Parcel in the field-id format read by
 * createBigIntegerArray. It reads an object header to find where the object ends, then reads one
 * field header at a time until the parcel position reaches that end. Fields 1 to 7 fill local
 * variables and any other id is skipped, so fields may arrive in any order and absent ones stay
 * null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class getIcon implements Parcelable.Creator {
    @Override
    public final Object createFromParcel( Parcel parcel) {
        // The returned value is the parcel position where this object's data ends, and the loop
        // below uses it as its bound.
        int end = createBigIntegerArray.validateObjectHeader(parcel);
        getUrgency urgency = null;
        String string = null;
        String string2 = null;
        getTo[] getToArray = null;
        RemoteMessageBuilder[] remoteMessageBuilderArray = null;
        String[] stringArr = null;
        getSendMode[] getSendModeArray = null;
        // A field id that appears twice overwrites the earlier value, since each case just
        // reassigns its variable.
        while (parcel.dataPosition() < end) {
            int header = createBigIntegerArray.readHeader(parcel);
            // getFieldId pulls the id out of the header; the same header is passed to each reader.
            switch (createBigIntegerArray.getFieldId(header)) {
                case 1:
                    urgency = createBigIntegerArray.createParcelable(parcel, header, getUrgency.CREATOR);
                    break;
                case 2:
                    string = createBigIntegerArray.createString(parcel, header);
                    break;
                case 3:
                    string2 = createBigIntegerArray.createString(parcel, header);
                    break;
                case 4:
                    getToArray = createBigIntegerArray.createTypedArray(parcel, header, getTo.CREATOR);
                    break;
                case 5:
                    remoteMessageBuilderArray = createBigIntegerArray.createTypedArray(parcel, header, RemoteMessageBuilder.CREATOR);
                    break;
                case 6:
                    stringArr = createBigIntegerArray.createStringArray(parcel, header);
                    break;
                case 7:
                    getSendModeArray = createBigIntegerArray.createTypedArray(parcel, header, getSendMode.CREATOR);
                    break;
                // Skipping unknown ids lets data written with extra fields still be read.
                default:
                    createBigIntegerArray.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped at end before the object is built.
        createBigIntegerArray.ensureAtEnd(parcel, end);
        return new getReceiptMode(urgency, string, string2, getToArray, remoteMessageBuilderArray, stringArr, getSendModeArray);
    }

    @Override
    public final Object[] newArray(int size) {
        // Backs Parcelable array creation with a getReceiptMode array of the requested size.
        return new getReceiptMode[size];
    }
}
