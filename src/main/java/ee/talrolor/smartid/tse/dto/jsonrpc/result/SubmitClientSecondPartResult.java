/*
 * Adds a CSR transaction UUID to the inherited response payload and its encoding.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.result;

public class SubmitClientSecondPartResult extends RefreshCloneDetectionResult {
    private static final long serialVersionUID = -1347197545797833704L;

    /**
     * The inherited isValid() checks only the payload and encoding, never this UUID.
     */
    private String csrTransactionUUID;

    public SubmitClientSecondPartResult() {
    }

    public SubmitClientSecondPartResult(String responseData, String responseDataEncoding, String csrTransactionUUID) {
        super(responseData, responseDataEncoding);
        this.csrTransactionUUID = csrTransactionUUID;
    }

    public String getCsrTransactionUUID() {
        return csrTransactionUUID;
    }

    @Override
    public String toString() {
        // The text shows only the inherited payload and encoding; the UUID is left out.
        return "SubmitClientSecondPartResult{} " + super.toString();
    }
}
