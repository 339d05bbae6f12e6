/*
 * Holder for seven final notification values that writes itself to an Android Parcel.
 * writeToParcel opens an object header, writes five strings and two getOriginalUrgency parcelables
 * under field numbers 1 to 7, then closes the header. CREATOR, a getBodyLocalizationKey, is the
 * Parcelable.Creator used to read instances back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class getNotification extends createBooleanList {
    public static final Parcelable.Creator<getNotification> CREATOR = new getBodyLocalizationKey();
    private final String id;
    private final String title;
    private final String body;
    private final String summary;
    private final String tag;
    private final getOriginalUrgency urgency;
    private final getOriginalUrgency originalUrgency;

    public getNotification(String id, String title, String body, String summary, String tag, getOriginalUrgency urgency, getOriginalUrgency originalUrgency) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.summary = summary;
        this.tag = tag;
        this.urgency = urgency;
        this.originalUrgency = originalUrgency;
    }

    /**
     * finishObjectHeader needs the value that beginObjectHeader returned and must come after every
     * field write. The incoming flags are passed on to both nested parcelables.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = createByteArrayArray.beginObjectHeader(parcel);
        createByteArrayArray.writeString(parcel, 1, this.id, false);
        createByteArrayArray.writeString(parcel, 2, this.title, false);
        createByteArrayArray.writeString(parcel, 3, this.body, false);
        createByteArrayArray.writeString(parcel, 4, this.summary, false);
        createByteArrayArray.writeString(parcel, 5, this.tag, false);
        createByteArrayArray.writeParcelable(parcel, 6, this.urgency, flags, false);
        createByteArrayArray.writeParcelable(parcel, 7, this.originalUrgency, flags, false);
        createByteArrayArray.finishObjectHeader(parcel, header);
    }
}
