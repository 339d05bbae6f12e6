/*
 * Parcelable result carrying a version code, an integer status code and an optional Intent.
 * getStatus reduces the code to one of two Status constants. writeToParcel emits the three values
 * as fields 1, 2 and 3 inside an object header, and CREATOR reads them back.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends ParcelableBase implements HasStatus {
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    final int versionCode;

    private int statusCode;
    private Intent intent;

    /**
     * Default instance with version 2, status code 0 and no intent, so getStatus returns Status.b.
     */
    public StatusResult() {
        this(2, 0, (Intent) null);
    }

    @Override
    public final Status getStatus() {
        // Only 0 maps to Status.b; any other code, negative ones included, gives Status.e.
        if (statusCode == 0) {
            return Status.b;
        } else {
            return Status.e;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int version = versionCode;
        // Every field write must stay between beginObjectHeader and finishObjectHeader, which
        // closes the object using start.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeInt(parcel, 2, statusCode);
        ParcelWriter.writeParcelable(parcel, 3, intent, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Full constructor, also used by the no-argument constructor.
     */
    StatusResult(int versionCode, int statusCode, Intent intent) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.intent = intent;
    }
}
