/*
 * Parcelable pair of an integer priority and a string label, written in the safe-parcel header
 * format and read back through the CREATOR instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MetaDataEntry extends AbstractSafeParcelable {
    public int priority;
    public String label;

    public MetaDataEntry() {
    }

    public MetaDataEntry(int i, String str) {
        priority = i;
        label = str;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        // Fields 2 and 3 must be written between beginObjectHeader and finishObjectHeader, which
        // fills in the header size. The false flag leaves out a null label rather than writing it.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, priority);
        SafeParcelWriter.writeString(dest, 3, label, false);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }

    public static final Parcelable.Creator<MetaDataEntry> CREATOR = new PushPluginExternalSyntheticLambda0();
}
