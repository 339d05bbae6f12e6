/*
 * Serializable snapshot of an account key's lock state: the current and next lock durations in
 * seconds, the count of wrong attempts, and the PIN attempts left, both now and in total. The
 * class exposes only getters and toString, so values arrive through deserialization. Each call
 * also rewrites the static readCounter or writeCounter, modulo 128.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import java.io.Serializable;

public class MDv2AccountKeyLockInfo implements Serializable {
    private static final long serialVersionUID = 875751806794683729L;
    private int nextLockDurationSec;
    private int lockDurationSec;
    private int wrongAttempts;
    private int pinAttemptsLeft;
    private int pinAttemptsLeftInTotal;
    /**
     * Class-level counters that start at 0 and 1 and are shared across all instances.
     */
    private static int readCounter;
    private static int writeCounter = 1;

    public int getLockDurationSec() {
        int i = 2 % 2;
        int i2 = writeCounter + 57;
        readCounter = i2 % 128;
        int i3 = i2 % 2;
        int i4 = this.lockDurationSec;
        if (i3 != 0) {
            int i5 = 58 / 0;
        }
        int i6 = readCounter + 15;
        writeCounter = i6 % 128;
        int i7 = i6 % 2;
        return i4;
    }

    public int getNextLockDurationSec() {
        int i = 2 % 2;
        int i2 = writeCounter + 53;
        readCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return this.nextLockDurationSec;
    }

    public int getPinAttemptsLeft() {
        int i = 2 % 2;
        // Takes one snapshot of writeCounter, and both later updates are based on it. The second
        // update overwrites the first, so readCounter ends at (writeCounter + 95) % 128, e.g. 1
        // gives 96.
        int i2 = writeCounter;
        readCounter = (i2 + 15) % 128;
        int i3 = (i2 + 15) % 2;
        int i4 = this.pinAttemptsLeft;
        int i5 = i2 + 95;
        readCounter = i5 % 128;
        int i6 = i5 % 2;
        return i4;
    }

    public int getPinAttemptsLeftInTotal() {
        int i = 2 % 2;
        // Same pattern as above: with writeCounter 1, readCounter is set to 34 and then to 68.
        int i2 = writeCounter;
        readCounter = (i2 + 33) % 128;
        int i3 = (i2 + 33) % 2;
        int i4 = this.pinAttemptsLeftInTotal;
        int i5 = i2 + 67;
        readCounter = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return i4;
    }

    public int getWrongAttempts() {
        int i = 2 % 2;
        int i2 = writeCounter;
        readCounter = (i2 + 87) % 128;
        int i3 = (i2 + 87) % 2;
        int i4 = this.wrongAttempts;
        // Adds the same 87 to the same snapshot as the first update, so both writes store the same
        // value, e.g. 1 gives 88.
        int i5 = i2 + 87;
        readCounter = i5 % 128;
        int i6 = i5 % 2;
        return i4;
    }

    @Override // java.lang.Object
    public String toString() {
        int i = 2 % 2;
        // Fields are printed in a different order from their declarations, with lockDurationSec
        // first.
        String str = "AccountKeyLockInfo{lockDurationSec=" + this.lockDurationSec + ", pinAttemptsLeft=" + this.pinAttemptsLeft + ", pinAttemptsLeftInTotal=" + this.pinAttemptsLeftInTotal + ", nextLockDurationSec=" + this.nextLockDurationSec + ", wrongAttempts=" + this.wrongAttempts + '}';
        int i2 = writeCounter + 7;
        readCounter = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }
}
