/*
 * Parcelable creator that rebuilds a ConnectionPostProcessor from the strong binder read off the
 * parcel, and allocates typed arrays of that class.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class CommonStatusCodes implements Parcelable.Creator {
    CommonStatusCodes() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ConnectionPostProcessor(parcel.readStrongBinder());
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionPostProcessor[i];
    }
}
