/*
 * Holds the lock figures reported for an account key: current and next lock length in seconds, PIN
 * attempts left now and in total, and wrong attempts. Each getter returns its field after stepping
 * two static counters that all instances share. In most getters the parity of those counters
 * decides whether the call returns or throws, so a result depends on every earlier accessor call
 * in the process. PreMDv2KeyStateMeta reads the lock length and the total attempts left to decide
 * whether a key is locked.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import java.io.Serializable;

public class PreMDv2AccountKeyLockInfo implements Serializable {

    private int lockDurationSec;

    private int pinAttemptsLeft;
    private int pinAttemptsLeftInTotal;

    private int nextLockDurationSec;

    private int wrongAttempts;

    /**
     * PreMDv2KeyStateMeta multiplies this value by 1000 and adds it to the status timestamp to
     * find when a timed lock ends. From the initial branchCounter of 0, step is 97 and after is
     * 134, so branchCounter becomes 6 and the even value lets the field be returned.
     */
    public int getLockDurationSec() {
        int step = branchCounter + 97;
        branchSeed = step % 128;
        int i3 = lockDurationSec;
        int after = branchSeed + 37;
        branchCounter = after % 128;
        if (after % 2 != 0) {
            int i = 45 / 0;
        }
        return i3;
    }

    public int getNextLockDurationSec() {
        int step = branchCounter + 35;
        int ticks = step % 128;
        branchSeed = ticks;
        if (step % 2 == 0) {
            throw null;
        }
        int i = nextLockDurationSec;
        ticks += 45;
        branchCounter = ticks % 128;
        return i;
    }

    /**
     * This getter has no parity test, so it returns the field on every call. It only moves the
     * counters: from branchSeed 1, branchCounter becomes 98 and branchSeed becomes 109.
     */
    public int getPinAttemptsLeft() {
        int step = branchSeed + 97;
        branchCounter = step % 128;
        int i2 = pinAttemptsLeft;
        branchSeed = (branchCounter + 11) % 128;
        return i2;
    }

    /**
     * A value of 0 or below, together with status LOCKED, is what PreMDv2KeyStateMeta treats as a
     * permanent lock. From branchSeed 1, step is 42, which is even, so the field is returned.
     */
    public int getPinAttemptsLeftInTotal() {
        int step = branchSeed + 41;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return pinAttemptsLeftInTotal;
    }

    public int getWrongAttempts() {
        int ticks = branchSeed;
        int step = ticks + 67;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i2 = wrongAttempts;
        ticks += 119;
        branchCounter = ticks % 128;
        return i2;
    }

    @Override
    public String toString() {
        String sb = "PreMDv2AccountKeyLockInfo{lockDurationSec=" +
                lockDurationSec +
                ", pinAttemptsLeft=" +
                pinAttemptsLeft +
                ", pinAttemptsLeftInTotal=" +
                pinAttemptsLeftInTotal +
                ", nextLockDurationSec=" +
                nextLockDurationSec +
                ", wrongAttempts=" +
                wrongAttempts +
                '}';
        branchCounter = (branchSeed + 31) % 128;
        return sb;
    }

    private static final long serialVersionUID = 875751806794683729L;
    // counters stepped by every accessor; their parity selects the trap branches
    private static int branchSeed = 1;
    private static int branchCounter = 0;
}
