package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.jsonrpc.RPRequest;

/**
 * Result of the get registration token nonce call.
 */
public class GetRegTokenNonceResult extends RPRequest {
    /**
     * Nonce component of registration token.
     */
    private String nonce;
    private String token;
    /**
     * Lifetime in seconds. isValid accepts zero but rejects negative values.
     */
    private long   timeToLiveSec;

    private static final long serialVersionUID = -6618227723771972180L;

    /**
     * Getter for property 'nonce'.
     *
     * @return Value for property 'nonce'.
     */
    public String getNonce() {
        return nonce;
    }

    /**
     * Getter for property 'timeToLiveSec'.
     *
     * @return Value for property 'timeToLiveSec'.
     */
    public long getTimeToLiveSec() {
        return timeToLiveSec;
    }

    /**
     * Getter for property 'token'.
     *
     * @return Value for property 'token'.
     */
    public String getToken() {
        return token;
    }

    @Override
    public boolean isValid() {
        // The parent's check is not consulted. Only token, nonce and a non-negative lifetime
        // decide validity.
        return (!TextUtils.isEmpty(token)
                && !TextUtils.isEmpty(nonce)
                && timeToLiveSec >= 0);
    }

    @Override
    public String toString() {
        // Appends the RPRequest representation after this class's own fields.
        return "GetRegTokenNonceResult{" +
               "nonce='" + nonce + '\'' +
               ", token='" + token + '\'' +
               ", timeToLiveSec=" + timeToLiveSec +
               "} " + super.toString();
    }
}
