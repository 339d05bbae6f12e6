package ee.talrolor.tse.v11.internal.dto.jsonrpc;

import java.io.Serializable;

/** The server's status of one key of the account (as error data and signing results carry it). */
public class TseAccountKeyStatus implements Serializable {
    private String keyUUID;
    private String keyType;
    private String status;
    private String documentNumber;
    private LockInfo lockInfo;

    public String getKeyUUID() {
        return keyUUID;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getStatus() {
        return status;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public LockInfo getLockInfo() {
        return lockInfo;
    }

    /** How the key is locked after wrong PINs. */
    public static class LockInfo implements Serializable {
        private int lockDurationSec;
        private int pinAttemptsLeft;
        private int pinAttemptsLeftInTotal;
        private int nextLockDurationSec;
        private int wrongAttempts;

        public int getLockDurationSec() {
            return lockDurationSec;
        }

        public int getPinAttemptsLeft() {
            return pinAttemptsLeft;
        }

        public int getPinAttemptsLeftInTotal() {
            return pinAttemptsLeftInTotal;
        }

        public int getNextLockDurationSec() {
            return nextLockDurationSec;
        }

        public int getWrongAttempts() {
            return wrongAttempts;
        }
    }
}
