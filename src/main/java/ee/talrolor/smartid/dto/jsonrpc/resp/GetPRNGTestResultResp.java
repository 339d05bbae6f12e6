/*
 * Response holding a request id and an array of TestResult objects. isTestResultAvailable tells
 * callers whether any array was supplied.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;

import java.util.Arrays;

public class GetPRNGTestResultResp extends BaseResp {
    private static final long serialVersionUID = 4097869293956782264L;
    private final TestResult[] result;

    public GetPRNGTestResultResp(String id, TestResult[] result) {
        super(id);
        this.result = result;
    }

    public TestResult[] getResult() {
        return result;
    }

    /**
     * Checks only for null, so an empty array still counts as available.
     */
    public boolean isTestResultAvailable() {
        return result != null;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each element, and prints null for a null array.
        return "GetPRNGTestResultResp{" +
                "result=" + Arrays.toString(result) +
                "} " + super.toString();
    }
}
