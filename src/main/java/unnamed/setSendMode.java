/*
 * Parcelable creator that reads a headered object from a parcel field by field. It builds a
 * RemoteMessageNotification from two nested parcelables and two booleans.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class setSendMode implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the offset just past this object's data; the loop reads field headers until the
        // parcel position reaches it.
        int end = createBigIntegerArray.validateObjectHeader(parcel);
        boolean thirdField = false;
        boolean fourthField = false;
        getVibrateConfig vibrateConfig = null;
        RemoteMessagea message = null;

        // Fields may arrive in any order. Ids other than 1 to 4 are skipped, a repeated id keeps
        // its last value, and absent fields stay null or false.
        while(parcel.dataPosition() < end) {
            int header = createBigIntegerArray.readHeader(parcel);
            switch (createBigIntegerArray.getFieldId(header)) {
                case 1:
                    vibrateConfig = createBigIntegerArray.createParcelable(parcel, header, getVibrateConfig.CREATOR);
                    break;
                case 2:
                    message = createBigIntegerArray.createParcelable(parcel, header, RemoteMessagea.CREATOR);
                    break;
                case 3:
                    thirdField = createBigIntegerArray.readBoolean(parcel, header);
                    break;
                case 4:
                    fourthField = createBigIntegerArray.readBoolean(parcel, header);
                    break;
                default:
                    createBigIntegerArray.skipUnknownField(parcel, header);
            }
        }

        createBigIntegerArray.ensureAtEnd(parcel, end);
        return new RemoteMessageNotification(vibrateConfig, message, thirdField, fourthField);
    }

    @Override
    public final Object[] newArray(int size) {
        // Sized for RemoteMessageNotification, the concrete type createFromParcel returns.
        return new RemoteMessageNotification[size];
    }

}
