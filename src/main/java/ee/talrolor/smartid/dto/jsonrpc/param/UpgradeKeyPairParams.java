/*
 * Gathers the values for a key-pair upgrade call: account UUID, key type, one-time password,
 * retransmit nonce, known server keys, freshness token and client DH public key. The constructor
 * sets them all. Every field except the freshness token is final, so that token is the only value
 * that can be read back or replaced afterwards.
 */
package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

import java.util.ArrayList;

public class UpgradeKeyPairParams extends RPCParams {

    private static final long serialVersionUID = -8603324855975270347L;

    private final String accountUUID;
    private final String keyType;
    private final String oneTimePassword;
    private final String retransmitNonce;
    /**
     * The list reference is stored as passed, not copied. Later changes the caller makes to that
     * list therefore show up here and in toString.
     */
    private final ArrayList<String> knownServerKeys;
    /**
     * Unlike the other fields it is not final, so setFreshnessToken can swap it on an existing
     * instance.
     */
    private String freshnessToken;
    private final String clientDhPublicKey;

    /**
     * The argument order differs from the field order: freshnessToken comes before knownServerKeys
     * here, so callers must pass them in that order.
     */
    public UpgradeKeyPairParams(String accountUUID, String keyType, String oneTimePassword,
                                String retransmitNonce, String freshnessToken, ArrayList<String> knownServerKeys,
                                String clientDhPublicKey) {
        this.accountUUID = accountUUID;
        this.keyType = keyType;
        this.oneTimePassword = oneTimePassword;
        this.retransmitNonce = retransmitNonce;
        this.freshnessToken = freshnessToken;
        this.knownServerKeys = knownServerKeys;
        this.clientDhPublicKey = clientDhPublicKey;
    }

    public String getFreshnessToken() {
        return freshnessToken;
    }

    public void setFreshnessToken(String freshnessToken) {
        this.freshnessToken = freshnessToken;
    }

    /**
     * Unlike the other parameter classes shown, it appends super.toString() after the closing
     * brace and a space, so whatever RPCParams prints follows this object's own fields.
     */
    @Override
    public String toString() {
        return "UpgradeKeyPairParams{" +
                "accountUUID='" + accountUUID + '\'' +
                ", keyType='" + keyType + '\'' +
                ", oneTimePassword='" + oneTimePassword + '\'' +
                ", retransmitNonce='" + retransmitNonce + '\'' +
                ", freshnessToken='" + freshnessToken + '\'' +
                ", knownServerKeys=" + knownServerKeys +
                ", clientDhPublicKey='" + clientDhPublicKey + '\'' +
                "} " + super.toString();
    }
}
