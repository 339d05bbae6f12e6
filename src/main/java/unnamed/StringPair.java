/*
 * A Parcelable pair of two strings, recreated through StringPairCreator. writeToParcel writes
 * first as field 1 and second as field 2 between ParcelWriter.begin and finish, so the creator has
 * to read those same field numbers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPair extends ParcelableBase {
    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();
    private final String first;
    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        String str = this.first;
        int header = ParcelWriter.begin(parcel);
        ParcelWriter.writeString(parcel, 1, str, false);
        ParcelWriter.writeString(parcel, 2, this.second, false);
        ParcelWriter.finish(parcel, header);
    }
}
