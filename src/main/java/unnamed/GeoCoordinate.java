/*
 * A latitude and longitude pair held in final fields. It writes itself to a Parcel as one framed
 * object with field ids 1 and 2, and exposes CREATOR as its Parcelable.Creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoCoordinate extends ParcelableBase {
    public static final Parcelable.Creator<GeoCoordinate> CREATOR = new OpenDeviceHmsClientBuilder();
    private final double latitude;
    private final double longitude;

    public GeoCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // finishObject needs the value that beginObject returns, so every field write must stay
        // between these two calls.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeDouble(parcel, 1, this.latitude);
        ParcelWriter.writeDouble(parcel, 2, this.longitude);
        ParcelWriter.finishObject(parcel, start);
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }
}
