package ee.talrolor.tse.v11.internal.dto.jsonrpc.result;

import android.text.TextUtils;

import java.io.Serializable;

/** The answer data of a key-state operation: a payload encrypted to the key's TEK. */
public class RefreshCloneDetectionResult implements Serializable {
    private String responseData;
    private String responseDataEncoding;

    public String getResponseData() {
        return responseData;
    }

    public String getResponseDataEncoding() {
        return responseDataEncoding;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(responseData) && !TextUtils.isEmpty(responseDataEncoding);
    }
}
