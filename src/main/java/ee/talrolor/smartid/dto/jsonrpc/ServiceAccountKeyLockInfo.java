/*
 * Carries a key's PIN lock state as five plain integers: the current and next lock durations in
 * seconds, two counts of remaining PIN attempts, and the number of wrong attempts. Values are set
 * either all at once through the full constructor or left at zero by the empty one, and are read
 * back through getters only.
 */
package ee.talrolor.smartid.dto.jsonrpc;

import java.io.Serializable;

/**
 * Service account key lock info.
 *
 */
public class ServiceAccountKeyLockInfo implements Serializable
{
    private static final long serialVersionUID = 57649632543547880L;

    private int lockDurationSec;
    private int pinAttemptsLeft;
    private int pinAttemptsLeftInTotal;
    private int nextLockDurationSec;
    private int wrongAttempts;

    /**
     * Leaves all five values at 0, and with no setters an instance built this way reports 0 from
     * every getter unless its fields are filled by reflection.
     */
    public ServiceAccountKeyLockInfo() {
    }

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
        return "ServiceAccountKeyLockInfo{" +
                "lockDurationSec=" + lockDurationSec +
                ", pinAttemptsLeft=" + pinAttemptsLeft +
                ", pinAttemptsLeftInTotal=" + pinAttemptsLeftInTotal +
                ", nextLockDurationSec=" + nextLockDurationSec +
                ", wrongAttempts=" + wrongAttempts +
                '}';
    }

    /**
     * Arguments are stored in declaration order with no checks, so negative or swapped values are
     * kept as given; for example, (30, 2, 5, 60, 3) gives lockDurationSec 30, pinAttemptsLeft 2,
     * pinAttemptsLeftInTotal 5, nextLockDurationSec 60 and wrongAttempts 3.
     */
    public ServiceAccountKeyLockInfo(
            int lockDurationSec,
            int pinAttemptsLeft,
            int pinAttemptsLeftInTotal,
            int nextLockDurationSec,
            int wrongAttempts)
    {
        this.lockDurationSec = lockDurationSec;
        this.pinAttemptsLeft = pinAttemptsLeft;
        this.pinAttemptsLeftInTotal = pinAttemptsLeftInTotal;
        this.nextLockDurationSec = nextLockDurationSec;
        this.wrongAttempts = wrongAttempts;
    }
}
