/*
 * Groups an unlock state, a title and subtitle, three typed arrays and a string array of tags, and
 * writes them to an Android Parcel between a header open and close. Fields use ids 2 to 8 in
 * declaration order, and the caller's flags are passed on to the nested Parcelable and to each
 * typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SelectionGroup extends ParcelableModel {
    /**
     * The platform looks up this static field by name to create instances from a Parcel.
     */
    public static final Parcelable.Creator<SelectionGroup> CREATOR = new SelectionGroupCreator();
    public UnlockState unlockState;
    public String title;
    public String subtitle;
    public SelectionEntry[] entries;
    public SelectionItem[] items;
    public String[] tags;
    public SelectionOption[] options;

    /**
     * Leaves every field null until assigned.
     */
    public SelectionGroup() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int writeObjectHeaderParam = ParcelWriter.beginObjectHeader(dest);
        // The nested unlock state is written with the same flags this call received.
        ParcelWriter.writeParcelable(dest, 2, this.unlockState, flags, false);
        ParcelWriter.writeString(dest, 3, this.title, false);
        ParcelWriter.writeString(dest, 4, this.subtitle, false);
        ParcelWriter.writeTypedArray(dest, 5, this.entries, flags, false);
        ParcelWriter.writeTypedArray(dest, 6, this.items, flags, false);
        ParcelWriter.writeStringArray(dest, 7, this.tags, false);
        ParcelWriter.writeTypedArray(dest, 8, this.options, flags, false);
        ParcelWriter.finishObjectHeader(dest, writeObjectHeaderParam);
    }

    /**
     * Stores keyOptions in entries and categoryOptions in items, and the rest in fields of the
     * same name. The arrays are kept by reference, so later changes to them show up here.
     */
    public SelectionGroup(UnlockState unlock, String title, String subtitle, SelectionEntry[] keyOptions, SelectionItem[] categoryOptions, String[] tags, SelectionOption[] options) {
        this.unlockState = unlock;
        this.title = title;
        this.subtitle = subtitle;
        this.entries = keyOptions;
        this.items = categoryOptions;
        this.tags = tags;
        this.options = options;
    }
}
