package ee.talrolor.tse.v11.internal.dto.jsonrpc.result;

/** The answer to the client's second part: the certificate request's transaction and n1 * n2. */
public class SubmitClientSecondPartResult extends RefreshCloneDetectionResult {
    private String csrTransactionUUID;
    private String compositeModulus;

    public String getCsrTransactionUUID() {
        return csrTransactionUUID;
    }

    public String getCompositeModulus() {
        return compositeModulus;
    }
}
