/*
 * Rebuilds Transaction objects from a Parcel and allocates Transaction arrays for Android's
 * Parcelable framework. Each public method delegates to a private static helper. Around that call,
 * the methods update two shared static counters: one counter plus a positive constant, reduced
 * modulo 128, is stored in the other, and the parity of the sum picks a branch. Both counters
 * start at 0 or 1 and only ever receive sums modulo 128, so they stay within 0..127 and never
 * overflow.
 */
package com.rentania.sk.models;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionCreator
        implements Parcelable.Creator {
    // Counters that drive the guarded branches below.
    private static int stateMarker = 1;
    private static int stateCarry;

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int marker = stateMarker;
        // From the start value 1 this is 124, so stateCarry is 124 when readTransaction reads it.
        int mixed = marker + 124 - 1;
        stateCarry = mixed % 128;
        int flag = mixed % 2;
        Transaction transaction = readTransaction(parcel);
        label0: {
            label1:
            {
                marker = stateMarker;
                // With the 45 that readTransaction leaves in stateMarker, 45 + 41 = 86 is even, so
                // control jumps past label1's body straight to the return.
                int next = marker + 41;
                stateCarry = next % 128;
                if (next % 2 != 0) {
                    break label1;
                }
                break label0;
            }
            ((Transaction) (null)).hashCode();
        }
        return transaction;
    }

    @Override
    public final Object[] newArray(int i) {
        int marker = stateMarker;
        int mixed = marker + 63;
        stateCarry = mixed % 128;
        int flag = mixed % 2;
        // The array is created between the two counter writes, and a negative size throws
        // NegativeArraySizeException inside the helper.
        Transaction transactions[] = newTransactionArray(i);
        label0:
        {
            label1:
            {
                marker = stateMarker;
                int next = marker & 0x2f;
                // (m | 47) + (m & 47) equals m + 47, so m = 1 gives 48.
                int offset = (marker | 0x2f) + next;
                stateCarry = offset % 128;
                if (offset % 2 != 0) {
                    break label1;
                }
                break label0;
            }
            ((Transaction) (null)).hashCode();
        }
        return transactions;
    }

    private static Transaction readTransaction(Parcel parcel) {
        Transaction transaction = new Transaction(parcel, (byte) 0);
        Object obj = null;
        int next = stateCarry;
        // XOR plus the shifted AND is plain addition, stateCarry + 49. From 124 this gives 173, so
        // stateMarker becomes 45, and the odd sum skips the guarded branch.
        int mixed = (next ^ 0x31) + ((next & 0x31) << 1);
        stateMarker = mixed % 128;
        if (mixed % 2 == 0) {
            obj.hashCode();
        }
        return transaction;
    }

    private static Transaction[] newTransactionArray(int i) {
        int mixed = stateMarker | 0x39;
        // Twice the OR minus the XOR also equals stateMarker + 57. This value is replaced at the
        // next counter write.
        int calc = (mixed << 1) - (0x39 ^ stateMarker);
        stateCarry = calc % 128;
        int flag = calc % 2;
        Transaction[] transactions = new Transaction[i];
        // The final stateCarry is stateMarker + 45 modulo 128, independent of the earlier calc.
        stateCarry = (stateMarker + 46 - 1) % 128;
        return transactions;
    }
}
