/*
 * Describes the state of one key operation, adding a one-time password to the fields inherited
 * from V2ProtoKeyState. Three static factories build the idle, signing and clone-detection forms.
 * Each sets the parent's type code, fills or clears the transaction and signature-share fields,
 * records the key type and one-time password, and stamps format version 1. forSign takes the
 * account UUID from the transaction instead of taking a separate argument.
 */
package ee.talrolor.smartid.dto.upgrade.service.v2;

import ee.talrolor.smartid.dto.jsonrpc.Transaction;

public class V2KeyState extends V2ProtoKeyState {
    private static final long serialVersionUID = -77146794861453547L;
    /**
     * Format version 1 is the value each factory writes into formatVersion.
     */
    private static final int CURRENT_FORMAT_VERSION = 1;

    // Counters driving the parity checks in the methods below
    private static int stateCounter = 0; private static int stepCounter = 1;
    /**
     * Set only by the factories; no setter exists, so it is fixed after construction.
     */
    private String oneTimePassword;

    /**
     * Protected, so code outside the package and its subclasses creates instances through the
     * static factories.
     */
    protected V2KeyState(String keyId, String accountUUID) {
        super(keyId, accountUUID);
    }

    /**
     * Type 3 equals TYPE_CLONE_DETECTION, so isActiveCloneDetection and isInActiveState report
     * true. The challenge nonce is kept, while the transaction and both signature-share fields are
     * null.
     */
    public static V2KeyState forCloneDetection(String keyId, String accountUUID, String keyType, String challengeNonce, String oneTimePassword) {
        int i = 2 % 2;
        V2KeyState v2KeyState = new V2KeyState(keyId, accountUUID);
        v2KeyState.type = 3;
        v2KeyState.nonce = challengeNonce;
        v2KeyState.transaction = null;
        v2KeyState.signatureShare = null;
        v2KeyState.signatureShareEncoding = null;
        v2KeyState.keyType = keyType;
        v2KeyState.oneTimePassword = oneTimePassword;
        v2KeyState.formatVersion = 1;
        int i2 = stateCounter + 97;
        stepCounter = i2 % 128;
        int i3 = i2 % 2;
        return v2KeyState;
    }

    /**
     * Type 0 equals TYPE_IDLE, so isInActiveState reports false. The nonce is never assigned and
     * stays null.
     */
    public static V2KeyState forIdle(String keyId, String accountUUID, String keyType, String oneTimePassword) {
        int i = 2 % 2;
        V2KeyState v2KeyState = new V2KeyState(keyId, accountUUID);
        v2KeyState.type = 0;
        v2KeyState.transaction = null;
        v2KeyState.signatureShare = null;
        v2KeyState.signatureShareEncoding = null;
        v2KeyState.keyType = keyType;
        v2KeyState.oneTimePassword = oneTimePassword;
        v2KeyState.formatVersion = 1;
        int i2 = stateCounter + 37;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return v2KeyState;
    }

    /**
     * The transaction must be non-null, because its getAccountUUID call runs before anything else.
     * Type 1 makes isActiveSign true, and later isForSameTransaction checks compare against this
     * transaction.
     */
    public static V2KeyState forSign(String keyId, String keyType, String signatureShare, String signatureShareEncoding, Transaction transaction, String challengeNonce, String oneTimePassword) {
        int i = 2 % 2;
        V2KeyState v2KeyState = new V2KeyState(keyId, transaction.getAccountUUID());
        v2KeyState.type = 1;
        v2KeyState.nonce = challengeNonce;
        v2KeyState.transaction = transaction;
        v2KeyState.signatureShare = signatureShare;
        v2KeyState.signatureShareEncoding = signatureShareEncoding;
        v2KeyState.keyType = keyType;
        v2KeyState.oneTimePassword = oneTimePassword;
        v2KeyState.formatVersion = 1;
        int i2 = stepCounter + 99;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return v2KeyState;
    }

    /**
     * Returns the password recorded by whichever factory built the instance.
     */
    public String getOneTimePassword() {
        int i = 2 % 2;
        int i2 = stepCounter + 65;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.oneTimePassword;
    }

    /**
     * Puts the one-time password in plain text in front of the parent's rendering, so the full
     * string carries the password and every V2ProtoKeyState field.
     */
    @Override
    public String toString() {
        int i = 2 % 2;
        String str = "KeyState{oneTimePassword='" + this.oneTimePassword + "'} " + super.toString();
        int i2 = stateCounter + 107;
        stepCounter = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }
}
