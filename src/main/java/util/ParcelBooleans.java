package util;

import android.os.Parcel;

/** A boolean in a Parcel, as an int (1 or 0). */
public final class ParcelBooleans {

    private ParcelBooleans() {
    }

    public static boolean readBoolean(Parcel in) {
        return in.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
