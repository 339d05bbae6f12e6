/*
 * Holds the identifiers, key type, one-time password, nonce, signature share with its encoding,
 * and a Transaction for a key. Only the password has a getter here; the protected fields are open
 * to subclasses and to code in the same package.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import ee.talrolor.smartid.dto.jsonrpc.Transaction;

import java.io.Serializable;

public class PreMDv2KeyState implements Serializable {

    private static final long serialVersionUID = -77146794861453547L;
    protected String id;
    protected String accountUUID;
    protected String keyType;
    private String oneTimePassword;
    protected int type;
    protected String nonce;
    protected int formatVersion;
    protected String signatureShare;
    protected String signatureShareEncoding;
    protected Transaction transaction;

    /**
     * Returns oneTimePassword on every call; the counter writes do not affect the result, and
     * stateCheckTicks is only read in this class.
     */
    public String getOneTimePassword() {
        int i = stateCheckTicks;
        stateRetryTicks = (i + 7) % 128;
        String str = oneTimePassword;
        stateRetryTicks = (i + 99) % 128;
        return str;
    }

    // counters stepped by every accessor
    private static int stateRetryTicks = 1;
    private static int stateCheckTicks = 0;
}
