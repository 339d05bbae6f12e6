package ee.talrolor.tse.v11.internal.dto.jsonrpc.result;

import android.text.TextUtils;

import java.io.Serializable;

/** A one-use freshness token for the next key-state request. */
public class NewFreshnessTokenResult implements Serializable {
    private String freshnessToken;

    public String getFreshnessToken() {
        return freshnessToken;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(freshnessToken);
    }
}
