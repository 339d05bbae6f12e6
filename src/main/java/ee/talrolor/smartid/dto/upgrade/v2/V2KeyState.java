/*
 * Builds version-2 key state records for one of three states (idle, clone detection or signing)
 * and adds a one-time password to each. Callers use the static factories, which create an instance
 * through the protected constructor, set the inherited state fields for that state and stamp the
 * current format version.
 */
package ee.talrolor.smartid.dto.upgrade.v2;

import ee.talrolor.smartid.dto.jsonrpc.Transaction;

public class V2KeyState extends V2ProtoKeyState {

    /**
     * Every factory writes this into formatVersion, so each instance built here carries format 1.
     */
    private static final int CURRENT_FORMAT_VERSION = 1;

    private static final long serialVersionUID = -77146794861453547L;

    private String oneTimePassword;

    /**
     * Protected so that instances come from the factories, which fill in the state fields; this
     * constructor only passes the key and account ids to the superclass.
     */
    protected V2KeyState(final String keyId, final String accountUUID) {
        super(keyId, accountUUID);
    }

    /**
     * Idle leaves nonce at its initial value and clears the transaction and signature share
     * fields.
     */
    public static V2KeyState forIdle(final String keyId, final String accountUUID, final String keyType, final String oneTimePassword) {
        final V2KeyState keyState = new V2KeyState(keyId, accountUUID);

        // idle state
        keyState.type = TYPE_IDLE;
        keyState.transaction = null;
        keyState.signatureShare = null;
        keyState.signatureShareEncoding = null;
        keyState.keyType = keyType;
        keyState.oneTimePassword = oneTimePassword;
        keyState.formatVersion = CURRENT_FORMAT_VERSION;

        return keyState;
    }

    /**
     * Clone detection records a nonce but has no transaction or signature share.
     */
    public static V2KeyState forCloneDetection(final String keyId, final String accountUUID, final String keyType, final String nonce, final String oneTimePassword) {
        final V2KeyState keyState = new V2KeyState(keyId, accountUUID);

        // clone detection state
        keyState.type = TYPE_CLONE_DETECTION;
        keyState.nonce = nonce;
        keyState.transaction = null;
        keyState.signatureShare = null;
        keyState.signatureShareEncoding = null;
        keyState.keyType = keyType;
        keyState.oneTimePassword = oneTimePassword;
        keyState.formatVersion = CURRENT_FORMAT_VERSION;

        return keyState;
    }

    public static V2KeyState forSign(final String keyId, final String keyType, final String signatureShare, final String signatureShareEncoding, final Transaction transaction, final String nonce, final String oneTimePassword) {
        // The account id is read from the transaction, so a null transaction throws
        // NullPointerException here.
        final V2KeyState keyState = new V2KeyState(keyId, transaction.getAccountUUID());
        // sign state
        keyState.type = TYPE_SIGN;
        keyState.nonce = nonce;
        keyState.transaction = transaction;
        keyState.signatureShare = signatureShare;
        keyState.signatureShareEncoding = signatureShareEncoding;
        keyState.keyType = keyType;
        keyState.oneTimePassword = oneTimePassword;
        keyState.formatVersion = CURRENT_FORMAT_VERSION;

        return keyState;
    }

    public String getOneTimePassword() {
        return oneTimePassword;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("KeyState{");
        // Lists this class's field first, then appends the superclass's own toString output.
        sb.append("oneTimePassword='").append(oneTimePassword).append('\'');
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
