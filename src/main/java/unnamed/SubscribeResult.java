/*
 * Immutable Parcelable holding four ints and one long, written into a Parcel under numbered field
 * ids 1 to 5. CREATOR is a setSubscribedItems instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SubscribeResult extends createBooleanList {
    public static final Parcelable.Creator<SubscribeResult> CREATOR = new setSubscribedItems();
    private final int getFirst;
    private final int getFourth;
    private final int getSecond;
    private final int getThird;
    private final long getFifth;

    public SubscribeResult(int first, int second, int third, int fourth, long fifth) {
        this.getFirst = first;
        this.getSecond = second;
        this.getThird = third;
        this.getFourth = fourth;
        this.getFifth = fifth;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns a position that must be passed to finishObjectHeader after all
        // fields are written, so both calls stay paired around the writes.
        int headerPosition = createByteArrayArray.beginObjectHeader(parcel);
        // Field ids follow constructor order: first 1, second 2, third 3, fourth 4, fifth 5 as a
        // long. Renumbering changes the written layout.
        createByteArrayArray.writeInt(parcel, 1, this.getFirst);
        createByteArrayArray.writeInt(parcel, 2, this.getSecond);
        createByteArrayArray.writeInt(parcel, 3, this.getThird);
        createByteArrayArray.writeInt(parcel, 4, this.getFourth);
        createByteArrayArray.writeLong(parcel, 5, this.getFifth);
        createByteArrayArray.finishObjectHeader(parcel, headerPosition);
    }

    public final int getThird() {
        return this.getThird;
    }

    public final int getFirst() {
        return this.getFirst;
    }

    public final int getFourth() {
        return this.getFourth;
    }

    public final int getSecond() {
        return this.getSecond;
    }
}
