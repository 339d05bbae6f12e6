/*
 * Immutable name, label and version triple carried through a Parcel. writeToParcel opens a header,
 * writes the two strings and the int as fields 1, 2 and 3, then closes the header with the
 * position that beginHeader returned; reading back is left to CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedVersion extends ParcelableBase {

    public static final Parcelable.Creator<NamedVersion> CREATOR = new NamedVersionCreator();

    private final String name;

    private final String label;

    private final int version;

    public NamedVersion(String name, String label, int version) {
        this.name = name;
        this.label = label;
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        String name = this.name;
        // This value must reach finishHeader, so nothing may return between the two calls.
        int param = SafeParcelWriter.beginHeader(parcel);
        // Field numbers 1, 2 and 3 identify the values in the parcel, so they must stay in step
        // with whatever reads them back.
        SafeParcelWriter.writeStringField(parcel, 1, name, false);
        SafeParcelWriter.writeStringField(parcel, 2, this.label, false);
        SafeParcelWriter.writeIntField(parcel, 3, this.version);
        SafeParcelWriter.finishHeader(parcel, param);
    }

    public int getVersion() {
        return version;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }
}
