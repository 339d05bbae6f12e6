/*
 * Rebuilds RpRequest objects from a Parcel through RpRequest's byte-tagged constructor, and
 * allocates RpRequest arrays of the requested length. It returns them under the raw Object types
 * of the untyped Parcelable.Creator, and each call steps two static counters shared by all four
 * methods.
 */
package com.rentania.sk.models;

import android.os.Parcel;
import android.os.Parcelable;

final class RpRequestCreator implements Parcelable.Creator {
    // Counters stepped on every call; some parity states deliberately fail.
    private static int counterSeed = 1;
    private static int counterState;

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int state = counterState;
        // (state ^ 0x11) + ((state & 0x11) << 1) equals state + 17; for example, state 1 gives 16
        // + 2 = 18.
        int i = (state ^ 0x11) + ((state & 0x11) << 1);
        counterSeed = i % 128;
        RpRequest request = createRequest(parcel);
        int seed = counterSeed;
        int i2 = (seed ^ 0x15) + ((seed & 0x15) << 1);
        counterState = i2 % 128;
        return request;
    }

    @Override
    public final Object[] newArray(int i) {
        int i1 = counterSeed + 25;
        counterState = i1 % 128;
        RpRequest[] requests = createRequestArray(i);
        int seed = counterSeed;
        int i3 = (seed ^ 0x27) + ((seed & 0x27) << 1);
        counterState = i3 % 128;
        return requests;
    }

    private static RpRequest createRequest(Parcel parcel) {
        // The byte argument only selects RpRequest's overload that takes a Parcel.
        RpRequest request = new RpRequest(parcel, (byte) 0);
        int seed = counterSeed;
        int i1 = ((seed | 0xb) << 1) - (seed ^ 0xb);
        counterState = i1 % 128;
        if (i1 % 2 == 0) {
            return request;
        }
        ((RpRequestCreator) null).superHashCode();
        return request;
    }

    private static RpRequest[] createRequestArray(int i) {
        int i2 = counterState + 76 - 1;
        counterSeed = i2 % 128;
        // Every slot starts null, and a negative i throws NegativeArraySizeException.
        RpRequest[] requests = new RpRequest[i];
        int state = counterState;
        // (state & 0x5d) + (state | 0x5d) equals state + 93, which overwrites the counterSeed set
        // two lines above.
        int i5 = (state & 0x5d) + (state | 0x5d);
        counterSeed = i5 % 128;
        if (i5 % 2 != 0) {
            return requests;
        }
        ((RpRequestCreator) null).superHashCode();
        return requests;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
