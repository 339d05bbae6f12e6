/*
 * Holds one account's registration status as read from a JSON-RPC response: document number,
 * state, result code, timeout source, missing approval and document capabilities, all kept as
 * plain strings or a string array. The string constants name values that the state, result code,
 * timeout source and missing-approval fields may carry, but nothing in this class checks the
 * fields against them. isValid accepts an object only when both the document number and the state
 * are non-empty, reading both through their getters. toString prints every field. The two static
 * counters are shared by every instance and every thread, and nothing synchronizes them.
 */
package ee.talrolor.smartid.dto.jsonrpc;

import android.text.TextUtils;

import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Class GetAccountStatusRegistration (response) - contains registration status info of an account.
 */
public class GetAccountStatusRegistration implements Serializable, Validatable {
    /**
     * Fixed so that serialized instances still deserialize after compatible changes to the fields;
     * changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = -771870846957947280L;
    public static final String TIMEOUT_SOURCE_CSR = "CSR";
    public static final String TIMEOUT_SOURCE_CA = "CA";
    public static final String TIMEOUT_SOURCE_APPROVAL = "APPROVAL";
    /**
     * TIMEOUT_SOURCE_OTHER, RESULT_CODE_OTHER and MISSING_APPROVAL_OTHER share the text OTHER, so
     * a bare OTHER does not tell which field it came from.
     */
    public static final String TIMEOUT_SOURCE_OTHER = "OTHER";
    public static final String STATE_DOCUMENT_CREATED = "DOCUMENT_CREATED";
    public static final String STATE_CSRS_CREATED = "CSRS_CREATED";
    public static final String STATE_WAITING_APPROVAL = "WAITING_APPROVAL";
    public static final String STATE_CERTIFICATION = "CERTIFICATION";
    public static final String STATE_COMPLETE = "COMPLETE";
    public static final String RESULT_CODE_OK = "OK";
    public static final String RESULT_CODE_KEY_LOCKED = "KEY_LOCKED";
    public static final String RESULT_CODE_POOR_KEY = "POOR_KEY";
    public static final String RESULT_CODE_TIMEOUT = "TIMEOUT";
    public static final String RESULT_CODE_OTHER = "OTHER";
    public static final String RESULT_CODE_CA_REFUSED = "CA_REFUSED";
    public static final String MISSING_APPROVAL_RA = "RA";
    public static final String MISSING_APPROVAL_RA_PORTAL = "RA_PORTAL";
    public static final String MISSING_APPROVAL_LEGAL_GUARDIAN = "LEGAL_GUARDIAN";
    public static final String MISSING_APPROVAL_RA_BANK = "RA_BANK";
    public static final String MISSING_APPROVAL_KEY_VERIFIER = "KEY_VERIFIER";
    public static final String MISSING_APPROVAL_OTHER = "OTHER";
    // Counters stepped on every call; their parity decides the guarded branches.
    private static int stateCounter = 1;
    /**
     * Starts at 0 by default. Each write stores the remainder modulo 128 of a non-negative sum, so
     * the value stays within 0..127.
     */
    private static int scratchCounter;

    private String documentNumber;
    private String state;
    private String resultCode;
    private String timeoutSource;
    private String missingApproval;
    /**
     * The getter returns this same array instance, so a caller that modifies its elements changes
     * this object's state.
     */
    private String[] documentCapabilities;

    public String[] getDocumentCapabilities() {
        int zero = 2 % 2;
        int next = scratchCounter + 67;
        // Worked step: with scratchCounter at 0, next is 67, and 67 % 128 = 67 is stored in
        // stateCounter.
        stateCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return documentCapabilities;
    }

    public String getDocumentNumber() {
        int zero = 2 % 2;
        int next = stateCounter + 7;
        int current = next % 128;
        scratchCounter = current;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String number = this.documentNumber;
        current += 13;
        stateCounter = current % 128;
        int parity = current % 2;
        return number;
    }

    public String getMissingApproval() {
        int zero = 2 % 2;
        int current = stateCounter;
        int next = current + 53;
        scratchCounter = next % 128;
        int parity = next % 2;
        String approval = this.missingApproval;
        int step = current + 31;
        scratchCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return approval;
    }

    public String getResultCode() {
        int zero = 2 % 2;
        int next = stateCounter + 3;
        int current = scratchCounter = next % 128;
        int parity = next % 2;
        String code = this.resultCode;
        int step = current + 73;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 10 / 0;
        }
        return code;
    }

    public String getState() {
        int zero = 2 % 2;
        int current = stateCounter;
        int next = current + 1;
        scratchCounter = next % 128;
        int parity = next % 2;
        String value = this.state;
        int step = current + 117;
        scratchCounter = step % 128;
        int stepParity = step % 2;
        return value;
    }

    public String getTimeoutSource() {
        int zero = 2 % 2;
        int next = stateCounter + 81;
        int current = scratchCounter = next % 128;
        int parity = next % 2;
        String source = this.timeoutSource;
        int step = current + 35;
        stateCounter = step % 128;
        int stepParity = step % 2;
        return source;
    }

    @Override
    public boolean isValid() {
        int zero = 2 % 2;
        int next = scratchCounter + 97;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            boolean empty = TextUtils.isEmpty(getDocumentNumber());
            int trap = 76 / 0;
            if (empty) {
                return false;
            }
        } else if (TextUtils.isEmpty(getDocumentNumber())) {
            return false;
        }
        // Reached only after the document number passes. Reading through getState advances the
        // shared counters once more, so one isValid call moves them several times.
        if (!TextUtils.isEmpty(getState())) {
            int step = stateCounter + 109;
            scratchCounter = step % 128;
            if (step % 2 != 0) {
                int trap = 42 / 0;
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        int zero = 2 % 2;
        // Null fields print as the text null. documentCapabilities goes through Arrays.toString,
        // which gives a bracketed list such as [a, b] and prints null for a null array.
        StringBuilder sb = new StringBuilder("GetAccountStatusRegistration{documentNumber='");
        sb.append(documentNumber);
        sb.append("', state='");
        sb.append(state);
        sb.append("', resultCode='");
        sb.append(resultCode);
        sb.append("', timeoutSource='");
        sb.append(timeoutSource);
        sb.append("', missingApproval='");
        sb.append(missingApproval);
        sb.append("', documentCapabilities='");
        sb.append(Arrays.toString(documentCapabilities));
        sb.append("'}");
        String result = sb.toString();
        int next = stateCounter + 67;
        scratchCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 40 / 0;
        }
        return result;
    }
}
