/*
 * Carries the three identifiers of a push notification (transaction, RP request, account), filled
 * from a string map or from a Parcel and written back to a Parcel in the same order the Parcel
 * constructor reads them. The static CREATOR rebuilds instances through the byte-tagged
 * constructor and allocates arrays, and isComplete tells whether the held IDs are enough to act
 * on. Each accessor and Parcelable method also steps the two static counters, which are shared by
 * every instance and kept across calls.
 */
package com.rentania.sk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class PushMessage implements Parcelable {
    // Counters stepped on every call; some parity states deliberately fail.
    private static int counterSeed = 1;
    public static final Parcelable.Creator<PushMessage> CREATOR;
    private static int counterState;
    private String transactionUuid;
    private String rpRequestUuid;
    private String accountUuid;

    static {
        // The creator steps its own creatorSeed and creatorState pair, separate from the outer
        // class counters, so stepping one pair never changes the other.
        CREATOR = new Parcelable.Creator<PushMessage>() {
            private static int creatorSeed = 1;
            private static int creatorState;

            @Override
            public final PushMessage createFromParcel(Parcel parcel) {
                int i = creatorState + 16 - 1;
                creatorSeed = i % 128;
                PushMessage message = createMessage(parcel);
                if (i % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return message;
            }

            @Override
            public final PushMessage[] newArray(int i) {
                int i1 = creatorSeed + 28 - 1;
                creatorState = i1 % 128;
                PushMessage[] messages = createMessageArray(i);
                int seed = creatorSeed;
                // (seed & 0x55) + (seed | 0x55) equals seed + 85; for example, seed 3 gives 1 + 87
                // = 88.
                int i3 = (seed & 0x55) + (seed | 0x55);
                creatorState = i3 % 128;
                return messages;
            }

            private static PushMessage createMessage(Parcel parcel) {
                PushMessage message = new PushMessage(parcel, (byte) 0);
                int state = creatorState;
                // (state ^ 0x25) + ((state & 0x25) << 1) is state + 37, because XOR adds without
                // carries and the shifted AND supplies the carries.
                int i = (state ^ 0x25) + ((state & 0x25) << 1);
                creatorSeed = i % 128;
                return message;
            }

            private static PushMessage[] createMessageArray(int i) {
                int i1 = creatorState + 93;
                creatorSeed = i1 % 128;
                PushMessage[] messages = new PushMessage[i];
                if (i1 % 2 == 0) {
                    int i4 = 67 / 0;
                }
                return messages;
            }
        };
        // With the initial counterSeed of 1, i is 66, so counterState starts at 66.
        int i = counterSeed + 65;
        counterState = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public final String getTransactionUuid() {
        int i = counterSeed + 104 - 1;
        counterState = i % 128;
        String transactionUuid = this.transactionUuid;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = counterSeed + 124 - 1;
        counterState = i2 % 128;
        if (i2 % 2 != 0) {
            ((PushMessage) null).superHashCode();
        }
        return transactionUuid;
    }

    public final String getAccountUuid() {
        int c = counterState;
        // (c & 0x4b) + (c | 0x4b) equals c + 75, so counterSeed becomes (c + 75) % 128.
        int i = (c & 0x4b) + (c | 0x4b);
        counterSeed = i % 128;
        String accountUuid = this.accountUuid;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return accountUuid;
    }

    public final String getRpRequestUuid() {
        int i = counterSeed + 48 - 1;
        counterState = i % 128;
        String rpRequestUuid = this.rpRequestUuid;
        int c = counterState;
        // ((c | 0x55) << 1) - (c ^ 0x55) equals c + 85; for c = 0 that is 170 - 85 = 85.
        int i3 = ((c | 0x55) << 1) - (c ^ 0x55);
        counterSeed = i3 % 128;
        return rpRequestUuid;
    }

    /**
     * A missing key leaves its field null, and the keys must match these exact spellings with
     * upper-case UUID. A null map throws NullPointerException on the first get.
     */
    public PushMessage(Map<String, String> map) {
        this.transactionUuid = map.get("transactionUUID");
        this.rpRequestUuid = map.get("rpRequestUUID");
        this.accountUuid = map.get("accountUUID");
    }

    // Complete when there is a transaction, or both an RP request and an account.
    public final boolean isComplete() {
        int c = counterState;
        int i = c + 107;
        counterSeed = i % 128;
        boolean hasTransaction;
        if (i % 2 == 0) {
            String transactionUuid = this.transactionUuid;
            int zero = 1 / 0;
            hasTransaction = transactionUuid != null;
        } else {
            hasTransaction = this.transactionUuid != null;
        }
        // A non-null transaction ID is enough on its own, and the RP request and account are
        // checked only when it is null.
        if (hasTransaction) {
            int i3 = counterSeed + 104 - 1;
            counterState = i3 % 128;
            return true;
        }
        // With no transaction, a missing RP request returns false without reading the account.
        if (rpRequestUuid == null) {
            return false;
        }
        int c1 = counterState;
        int i5 = ((c1 | 0x6f) << 1) - (c1 ^ 0x6f);
        counterSeed = i5 % 128;
        String accountUuid = this.accountUuid;
        if (i5 % 2 == 0) {
            int i7 = 83 / 0;
        }
        // The RP request and account must both be non-null; for example, a null transaction with
        // an RP request set and a null account gives false.
        if (accountUuid == null) {
            return false;
        }
        int i3 = counterSeed + 104 - 1;
        counterState = i3 % 128;
        return true;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, and a null written with writeString
     * comes back as null.
     */
    private PushMessage(Parcel parcel) {
        this.transactionUuid = parcel.readString();
        this.rpRequestUuid = parcel.readString();
        this.accountUuid = parcel.readString();
    }

    /**
     * CREATOR.createFromParcel calls this package-visible constructor, and the byte argument only
     * selects this overload.
     */
    PushMessage(Parcel parcel, byte unused) {
        this(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int i1 = counterState + 79;
        counterSeed = i1 % 128;
        // The write order of transaction, RP request, then account must match the private Parcel
        // constructor; swapping any two would load IDs into the wrong fields on read.
        parcel.writeString(this.transactionUuid);
        String rpRequestUuid = this.rpRequestUuid;
        int i4 = counterSeed + 84 - 1;
        counterState = i4 % 128;
        parcel.writeString(rpRequestUuid);
        parcel.writeString(this.accountUuid);
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public int describeContents() {
        int seed = counterSeed;
        int i = (seed & 0x75) + (seed | 0x75);
        counterState = i % 128;
        int i3 = counterState + 7;
        counterSeed = i3 % 128;
        if (i3 % 2 == 0) {
            ((PushMessage) null).superHashCode();
        }
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
