/*
 * Holds a PIN length and a retry flag and carries them across Android Parcels. writeToParcel
 * writes the two fields in an order that the private Parcel constructor reads back.
 * TransactionMetaDataCreator reaches that constructor through the package-private overload that
 * takes an extra byte. The getters and parcel methods also advance two static counters modulo 128,
 * the same scheme the creator classes use with their own counters.
 */
package com.rentania.sk.models;

import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelBooleans;

public class TransactionMetaData implements Parcelable {
    // Counters that drive the guarded branches below.
    private static int stateMarker = 1;
    public static final Parcelable.Creator<TransactionMetaData> CREATOR = new TransactionMetaDataCreator();
    private static int stateCarry;

    static {
        // Static initializers run in textual order, so stateMarker is already 1 here: (1 | 47) +
        // (1 & 47) = 48, an even value stored in stateCarry.
        int calc = (stateMarker | 0x2f) + (stateMarker & 0x2f);
        stateCarry = calc % 128;
        if (calc % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private int pinLength;

    private boolean isRetry;

    /**
     * Lets the creator in this package reach the private Parcel constructor; the byte value is
     * ignored.
     */
    TransactionMetaData(Parcel in, byte unused) {
        this(in);
    }

    private TransactionMetaData(Parcel in) {
        // The read order must mirror writeToParcel: the int first, then the boolean.
        pinLength = in.readInt();
        isRetry = ParcelBooleans.readBoolean(in);
    }

    public TransactionMetaData(int pinLength) {
        this.pinLength = pinLength;
        // Instances built here always start with isRetry true; only a copy read from a parcel can
        // carry false.
        isRetry = true;
    }

    public final int getPinLength() {
        int next = stateMarker;
        // Adds 107 to stateMarker. pinLength is returned whichever way the parity falls.
        int calc = (next ^ 0x6b) + ((next & 0x6b) << 1);
        stateCarry = calc % 128;
        if (calc % 2 != 0) {
            ((TransactionMetaData) (null)).hashCode();
            return pinLength;
        } else {
            return pinLength;
        }
    }

    public final boolean isRetry() {
        int calc = (stateMarker ^ 0x29) + ((stateMarker & 0x29) << 1);
        stateCarry = calc % 128;
        boolean flag;
        if (calc % 2 != 0) {
            flag = isRetry;
            ((TransactionMetaData) (null)).hashCode();
        } else {
            flag = isRetry;
        }
        // The second update is stateMarker + 15. From stateMarker 1, the two updates store 42 and
        // then 16.
        calc = stateMarker + 16 - 1;
        stateCarry = calc % 128;
        if (calc % 2 != 0) {
            ((TransactionMetaData) (null)).hashCode();
            return flag;
        } else {
            return flag;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int calc = (stateCarry | 0x13) << 1;
        int temp = stateCarry;
        // Twice the OR minus the XOR equals stateCarry + 19, stored in stateMarker before the
        // fields are written.
        int diff = calc - (temp ^ 0x13);
        stateMarker = diff % 128;
        // The field order here defines the parcel layout that the Parcel constructor reads.
        parcel.writeInt(pinLength);
        ParcelBooleans.writeBoolean(parcel, isRetry);
        int next = stateMarker + 91;
        stateCarry = next % 128;
        int i = next % 2;
    }

    @Override
    public int describeContents() {
        int next = stateCarry + 93;
        stateMarker = next % 128;
        // Overwrites the value stored just above, so stateMarker ends as stateCarry + 105 modulo
        // 128.
        next = stateCarry + 105;
        stateMarker = next % 128;
        int i = next % 2;
        // Zero reports that the parcel holds no special contents such as file descriptors.
        return 0;
    }
}
