package ee.talrolor.tse.v11.inter.dto;

import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;
import ee.talrolor.tse.v11.inter.dto.jsonrpc.ApiAccountKeyStatus;
import ee.talrolor.tse.v11.inter.error.TseErrorHelper;

import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * An error that the TSE hands to a listener: code, message, stack trace and time, with the
 * details that some errors carry (key, key status, transaction, HTTP code, PRNG test results).
 */
public class TseError implements Serializable {
    private final long code;
    private final String message;
    private final String trace;
    private final long createdAtTimestamp;
    private final String technicalErrorCode;
    private String keyId;
    private ApiAccountKeyStatus keyStatus;
    private String transactionUUID;
    private int httpResponseCode = 200;
    private String rawErrorData;
    private InterfaceInvalidTransactionStateCause invalidTransactionStateCause;
    private TestResult[] prngTestResults;
    private boolean nonRetriable;

    public TseError(long code, String message, String trace, long createdAtTimestamp, String technicalErrorCode) {
        this.code = code;
        this.message = message;
        this.trace = trace;
        this.createdAtTimestamp = createdAtTimestamp;
        this.technicalErrorCode = technicalErrorCode;
    }

    /**
     * Socket timeouts and the answers by which the server refuses the client (authorization,
     * client version, maintenance, invalid response) count as server-side.
     */
    public static boolean isServerSideError(Throwable th) {
        return th instanceof SocketTimeoutException
                || th instanceof AuthorizationRequiredException
                || th instanceof ClientTooOldException
                || th instanceof SystemUnderMaintenanceException
                || th instanceof InvalidResponseIdException
                || th instanceof InvalidResponseResultException;
    }

    public TseError asNonRetriable(boolean nonRetriable) {
        this.nonRetriable = nonRetriable;
        return this;
    }

    public TseError withKeyId(String keyId) {
        this.keyId = keyId;
        return this;
    }

    public String getHumanReadableErrorCodeName() {
        return TseErrorHelper.getHumanReadableErrorCodeName(code);
    }

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTrace() {
        return trace;
    }

    public long getCreatedAtTimestamp() {
        return createdAtTimestamp;
    }

    public String getTechnicalErrorCode() {
        return technicalErrorCode;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public ApiAccountKeyStatus getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(ApiAccountKeyStatus keyStatus) {
        this.keyStatus = keyStatus;
    }

    public String getTransactionUUID() {
        return transactionUUID;
    }

    public void setTransactionUUID(String transactionUUID) {
        this.transactionUUID = transactionUUID;
    }

    public int getHTTPResponseCode() {
        return httpResponseCode;
    }

    public void setHTTPResponseCode(int httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
    }

    public String getRawErrorData() {
        return rawErrorData;
    }

    public void setRawErrorData(String rawErrorData) {
        this.rawErrorData = rawErrorData;
    }

    public InterfaceInvalidTransactionStateCause getInvalidTransactionStateCause() {
        return invalidTransactionStateCause;
    }

    public void setInvalidTransactionStateCause(InterfaceInvalidTransactionStateCause invalidTransactionStateCause) {
        this.invalidTransactionStateCause = invalidTransactionStateCause;
    }

    public TestResult[] getPRNGTestResults() {
        return prngTestResults;
    }

    public void setPRNGTestResults(TestResult[] prngTestResults) {
        this.prngTestResults = prngTestResults;
    }

    public boolean isNonRetriable() {
        return nonRetriable;
    }

    public void setNonRetriable(boolean nonRetriable) {
        this.nonRetriable = nonRetriable;
    }

    @Override
    public String toString() {
        return "TseError{code=" + code + ", name=" + getHumanReadableErrorCodeName() + ", message='" + message
                + "', keyId=" + keyId + ", transactionUUID=" + transactionUUID + ", httpResponseCode=" + httpResponseCode
                + ", nonRetriable=" + nonRetriable + ", prngTestResults=" + Arrays.toString(prngTestResults) + "}";
    }
}
