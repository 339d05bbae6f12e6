package unnamed;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable landmark that holds an integer type code and a point; by Parcelable convention,
 * CREATOR rebuilds instances from a parcel.
 */
public final class FaceLandmarkParcel extends ParcelableBase {
    public static final Parcelable.Creator<FaceLandmarkParcel> CREATOR = new FaceLandmarkParcelCreator();
    private final int landmarkType;
    private final PointF position;

    public FaceLandmarkParcel(int i, PointF pointF) {
        this.landmarkType = i;
        this.position = pointF;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int landmarkType = this.landmarkType;
        // finishObjectHeader needs the returned start position to close the header around the two
        // fields. Field ids 1 and 2 mark the type and the position.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, landmarkType);
        // The caller's flags are forwarded so the nested point is written with the same flags.
        ParcelWriter.writeParcelable(parcel, 2, this.position, i, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
