/*
 * Parcelable holding two strings, written as safe-parcel fields 1 and 2 inside an object header;
 * CREATOR is a TtlCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Ttl extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Ttl> CREATOR = new TtlCreator();

    private final String first;

    private final String second;

    public Ttl(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        String str = this.first;
        // The returned header position must be handed to finishObjectHeader after both fields, so
        // every field write belongs between these two calls.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, str, false);
        SafeParcelWriter.writeString(parcel, 2, this.second, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
