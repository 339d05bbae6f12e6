/*
 * Recreates TransactionMetaData from a Parcel and allocates arrays of it, acting as that class's
 * CREATOR. Each public method calls a private static helper and passes values between two private
 * static counters. One counter is increased by a constant, reduced modulo 128 and stored in the
 * other, and the parity of the sum steers the branches around the helper call.
 */
package com.rentania.sk.models;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionMetaDataCreator
        implements Parcelable.Creator {
    // Counters that drive the guarded branches below.
    private static int stateMarker = 1;
    private static int stateCarry;

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int temp = stateMarker;
        // Equals stateMarker + 119; from the start value 1 this leaves stateCarry at 120.
        int diff = (temp ^ 0x77) + ((temp & 0x77) << 1);
        stateCarry = diff % 128;
        int i = diff % 2;
        TransactionMetaData metaData = readMetaData(parcel);
        int calc = stateCarry;
        // Uses stateCarry as readMetaData left it: 74 + 57 = 131, so stateMarker becomes 3. The
        // odd sum sets offset to 61, which jumps to the return.
        int offset = (calc ^ 0x39) + ((calc & 0x39) << 1);
        stateMarker = offset % 128;
        if (offset % 2 == 0) {
            offset = 32;
        } else {
            offset = 61;
        }
        label0:
        {
            if (offset != 32) {
                break label0;
            }
            ((TransactionMetaData) null).hashCode();
        }
        return metaData;
    }

    @Override
    public final Object[] newArray(int size) {
        // From stateMarker 1 this is 60, an even sum, so the else branch returns the helper's
        // array directly.
        int next = stateMarker + 59;
        stateCarry = next % 128;
        if (next % 2 != 0) {
            TransactionMetaData[] metaDataArray = newMetaDataArray(size);
            int offset = next / 0;
            return metaDataArray;
        } else {
            return newMetaDataArray(size);
        }
    }

    private static TransactionMetaData readMetaData(Parcel parcel) {
        // Reaches the private Parcel constructor through its byte-taking overload.
        TransactionMetaData metaData = new TransactionMetaData(parcel, (byte) 0);
        TransactionMetaData temp2 = null;
        // This is stateMarker + 73. With stateMarker 1 it stores 74, and the even result jumps out
        // past the guarded call.
        int diff = stateMarker + 74 - 1;
        stateCarry = diff % 128;
        label0:
        {
            label1:
            {
                if (diff % 2 != 0) {
                    break label1;
                }
                break label0;
            }
            temp2.hashCode();
        }
        return metaData;
    }

    private static TransactionMetaData[] newMetaDataArray(int size) {
        int carry = stateCarry;
        int i = (carry ^ 0x43) + ((carry & 0x43) << 1);
        stateMarker = i % 128;
        i = i % 2;
        // A negative size throws NegativeArraySizeException here, and zero gives an empty array.
        TransactionMetaData[] metaDataArray = new TransactionMetaData[size];
        // Replaces the earlier stateMarker value: from stateCarry 60 it goes to 127 and then to
        // 61.
        int next = stateCarry + 1;
        stateMarker = next % 128;
        int carryCalc = next % 2;
        return metaDataArray;
    }
}
