/*
 * Rebuilds a SendMode from a Parcel by reading field headers until the object's end position.
 * Field 1 supplies the int mode, field 2 supplies the string array, and all other fields are
 * skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SendModeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateObjectHeader(parcel);
        String[] values = null;
        // If a field is absent, the SendMode keeps mode 0 and values null.
        int mode = 0;
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readHeader(parcel);
            final int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    values = ParcelReader.createStringArray(parcel, header);
                }
            } else {
                mode = ParcelReader.readInt(parcel, header);
            }
        }
        // Checks the read position against the validated end before constructing.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SendMode(mode, values);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new SendMode[n];
    }
}
