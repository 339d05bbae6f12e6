/*
 * Carries the parts of a notification payload and writes them to a Parcel as a tagged object. The
 * receiving side is the shared CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NotificationPayload extends ParcelableBase {
    /**
     * Reading must use the same field ids that writeToParcel assigns, 1 through 7, for each field
     * to land in the right place.
     */
    public static final Parcelable.Creator<NotificationPayload> CREATOR = new NotificationPayloadCreator();

    private final PayloadInfo info;

    private final String primaryText;

    private final String secondaryText;

    private final PayloadEntry[] entries;

    private final RemoteMessageBuilder[] builders;

    private final String[] values;

    private final PayloadOption[] options;

    /**
     * The arrays are stored as given, so later changes made through the caller's references show
     * up here.
     */
    public NotificationPayload(PayloadInfo info, String primaryText, String secondaryText, PayloadEntry[] entries, RemoteMessageBuilder[] builders, String[] values, PayloadOption[] options) {
        this.info = info;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.entries = entries;
        this.builders = builders;
        this.values = values;
        this.options = options;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header position returned here must be passed to finishObjectHeader after all fields
        // are written, so that the object's extent can be recorded.
        int header = ParcelWriter.beginObjectHeader(parcel);
        // Field ids follow the constructor's parameter order. The i flags are passed on to the
        // nested parcelables and typed arrays.
        ParcelWriter.writeParcelable(parcel, 1, this.info, i, false);
        ParcelWriter.writeString(parcel, 2, this.primaryText, false);
        ParcelWriter.writeString(parcel, 3, this.secondaryText, false);
        ParcelWriter.writeTypedArray(parcel, 4, this.entries, i, false);
        ParcelWriter.writeTypedArray(parcel, 5, this.builders, i, false);
        ParcelWriter.writeStringArray(parcel, 6, this.values, false);
        ParcelWriter.writeTypedArray(parcel, 7, this.options, i, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
