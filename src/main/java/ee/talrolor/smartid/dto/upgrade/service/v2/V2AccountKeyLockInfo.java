/*
 * Serializable, read-only holder of lock and PIN-attempt counters: two lock durations, the
 * attempts left now and in total, and a wrong-attempt count. Each int has a getter and is printed
 * by toString.
 */
package ee.talrolor.smartid.dto.upgrade.service.v2;

import java.io.Serializable;

public class V2AccountKeyLockInfo implements Serializable {

    private static final long serialVersionUID = 875751806794683729L;

    /**
     * No setter or constructor writes these, so each reads 0 on a new instance.
     */
    private int lockDurationSec;
    private int nextLockDurationSec;
    private int pinAttemptsLeft;
    private int pinAttemptsLeftInTotal;
    private int wrongAttempts;

    public int getLockDurationSec() {
        return lockDurationSec;
    }

    public int getNextLockDurationSec() {
        return nextLockDurationSec;
    }

    public int getPinAttemptsLeft() {
        return pinAttemptsLeft;
    }

    public int getPinAttemptsLeftInTotal() {
        return pinAttemptsLeftInTotal;
    }

    public int getWrongAttempts() {
        return wrongAttempts;
    }

    @Override
    public String toString() {
        // The fields print in a different order than they are declared, with nextLockDurationSec
        // after pinAttemptsLeftInTotal.
        return "AccountKeyLockInfo{" +
                "lockDurationSec=" + lockDurationSec +
                ", pinAttemptsLeft=" + pinAttemptsLeft +
                ", pinAttemptsLeftInTotal=" + pinAttemptsLeftInTotal +
                ", nextLockDurationSec=" + nextLockDurationSec +
                ", wrongAttempts=" + wrongAttempts +
                '}';
    }

}
