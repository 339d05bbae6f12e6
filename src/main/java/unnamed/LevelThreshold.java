/*
 * Immutable record of two ints and two floats that writes itself to an Android Parcel under field
 * ids 1 to 4, between a header open and close; CREATOR is the platform's hook for rebuilding it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LevelThreshold extends ParcelableModel {
    public static final Parcelable.Creator<LevelThreshold> CREATOR = new MetricsParcelCreator();
    public final int slot;
    public final float weight;
    public final float threshold;
    public final int level;

    /**
     * Stores levels in slot, weight in weight, offset in threshold and step in level.
     */
    public LevelThreshold(int levels, float weight, float offset, int step) {
        this.slot = levels;
        this.weight = weight;
        this.threshold = offset;
        this.level = step;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes slot, weight, threshold and level in that order as ids 1 to 4; the returned
        // header position must be passed to finishObjectHeader.
        int writeObjectHeaderParam = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, this.slot);
        ParcelWriter.writeFloat(dest, 2, this.weight);
        ParcelWriter.writeFloat(dest, 3, this.threshold);
        ParcelWriter.writeInt(dest, 4, this.level);
        ParcelWriter.finishObjectHeader(dest, writeObjectHeaderParam);
    }
}
