/*
 * Holds the freshness token returned by the server and reports whether one arrived. isValid() is
 * true only for a non-null, non-empty token, because TextUtils.isEmpty treats null as empty.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.result;

import android.text.TextUtils;

import java.io.Serializable;

public class NewFreshnessTokenResult implements Serializable {
    private static final long serialVersionUID = -3918430412457397478L;

    /**
     * New freshness token
     */
    private String freshnessToken;

    public boolean isValid() {
        return !TextUtils.isEmpty(this.freshnessToken);
    }

    public String getFreshnessToken() {
        return freshnessToken;
    }

    public void setFreshnessToken(String freshnessToken) {
        this.freshnessToken = freshnessToken;
    }

    @Override
    public String toString() {
        // The token appears in full in the returned text.
        return "NewFreshnessTokenResult{" +
                "freshnessToken='" + freshnessToken + '\'' +
                '}';
    }
}
