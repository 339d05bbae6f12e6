/*
 * Holds five integer lock and PIN-attempt values, with read-only getters and a toString that
 * prints them all. Because they are primitives, unset fields read as 0, so a zero cannot be told
 * apart from a missing value. Each accessor also updates the static counters shared by all
 * instances, reducing them with % 128.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc;

import java.io.Serializable;

public class AccountKeyLockInfo implements Serializable {
    private static final long serialVersionUID = 875751806794683729L;
    // Shared counters; their parity selects the guarded branches in the accessors.
    private static int stateCounter = 1;
    private static int stepCounter = 0;

    private int lockDurationSec;
    private int pinAttemptsLeft;
    private int pinAttemptsLeftInTotal;
    private int nextLockDurationSec;
    private int wrongAttempts;

    @Override
    public String toString() {
        int i = 2 % 2;
        // The fields are read directly, not through the getters, so building the text touches no
        // counter; only the single update after it does.
        String str = "AccountKeyLockInfo{lockDurationSec=" + this.lockDurationSec + ", pinAttemptsLeft=" + this.pinAttemptsLeft + ", pinAttemptsLeftInTotal=" + this.pinAttemptsLeftInTotal + ", nextLockDurationSec=" + this.nextLockDurationSec + ", wrongAttempts=" + this.wrongAttempts + '}';
        int i2 = stateCounter + 43;
        stepCounter = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public int getWrongAttempts() {
        int i = 2 % 2;
        int i2 = stepCounter + 55;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        int i4 = this.wrongAttempts;
        if (i3 == 0) {
            int i5 = 1 / 0;
        }
        return i4;
    }

    public int getPinAttemptsLeftInTotal() {
        int i = 2 % 2;
        int i2 = stateCounter + 75;
        // stepCounter becomes (stateCounter + 75) % 128, and stateCounter then builds on it; from
        // the initial values 1 and 0 this yields 76, then (76 + 61) % 128 = 9.
        int i3 = stepCounter = i2 % 128;
        int i4 = i2 % 2;
        int i5 = this.pinAttemptsLeftInTotal;
        int i6 = i3 + 61;
        stateCounter = i6 % 128;
        int i7 = i6 % 2;
        return i5;
    }

    public int getPinAttemptsLeft() {
        int i = 2 % 2;
        int i2 = stateCounter + 81;
        int i3 = stepCounter = i2 % 128;
        int i4 = i2 % 2;
        int i5 = this.pinAttemptsLeft;
        int i6 = i3 + 87;
        stateCounter = i6 % 128;
        int i7 = i6 % 2;
        return i5;
    }

    public int getNextLockDurationSec() {
        int i = 2 % 2;
        int i2 = stepCounter + 107;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.nextLockDurationSec;
    }

    public int getLockDurationSec() {
        int i = 2 % 2;
        // stepCounter is read once and both later updates start from this snapshot, so the second
        // write wins: from 0, stateCounter becomes 41 and then 53.
        int i2 = stepCounter;
        int i3 = i2 + 41;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        int i5 = this.lockDurationSec;
        int i6 = i2 + 53;
        stateCounter = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 98 / 0;
        }
        return i5;
    }
}
