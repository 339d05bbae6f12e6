/*
 * Carries a response payload and the name of its encoding. It is the base for the signature and
 * client-second-part results, which inherit both fields, the validity check and this toString
 * text.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.result;

import android.text.TextUtils;

import java.io.Serializable;

public class RefreshCloneDetectionResult implements Serializable {
    private static final long serialVersionUID = 263239490941166300L;

    protected String responseData;
    protected String responseDataEncoding;

    /**
     * Leaves both fields null, so isValid() stays false until they are assigned.
     */
    public RefreshCloneDetectionResult() {
    }

    public RefreshCloneDetectionResult(String responseData,
                                       String responseDataEncoding) {
        this.responseData = responseData;
        this.responseDataEncoding = responseDataEncoding;
    }

    /**
     * Both strings must be non-null and non-empty. For example, a responseData with a null
     * encoding gives false.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(this.responseData)
                && !TextUtils.isEmpty(this.responseDataEncoding);
    }

    public String getResponseData() {
        return responseData;
    }

    public String getResponseDataEncoding() {
        return responseDataEncoding;
    }

    @Override
    public String toString() {
        return "RefreshCloneDetectionResult{" +
                "responseData='" + responseData + '\'' +
                ", responseDataEncoding='" + responseDataEncoding + '\'' +
                '}';
    }
}
