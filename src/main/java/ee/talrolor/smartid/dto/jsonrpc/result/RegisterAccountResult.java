/*
 * Carries the result of registering an account: identity data, an account UUID and a list of key
 * initialization records, and can check that the result is complete. The auth and sign lookups
 * both go through one linear search of keys by key type, so the getters, isValid and toString all
 * read the same list. Keys must be set before any of these methods run, since each of them
 * iterates the list.
 */
package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.jsonrpc.IdentityData;
import ee.talrolor.smartid.inter.Validatable;
import ee.talrolor.tse.v11.inter.dto.KeyInitializationData;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class RegisterAccountResult implements Serializable, Validatable {

    // Counters that only drive the branch padding in the methods below.
    private static int flowCounter = 1;
    private static int flowState = 0;
    /**
     * Fixed stream version id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -1874632700711998836L;

    protected IdentityData identityData;

    protected String accountUUID;

    /**
     * Holds one entry per key. Lookups return the first entry whose key type matches, so a later
     * entry with a duplicate type is never returned.
     */
    protected List<KeyInitializationData> keys;

    /**
     * Scans keys in order and compares types with TextUtils.equals, which treats two nulls as
     * equal, so a null keyType matches the first entry whose type is null. Returns null when
     * nothing matches. A null keys list throws NullPointerException at the iterator call.
     */
    private KeyInitializationData findKeyDataOrNull(String keyType) {
        int zero = 2 % 2;
        Iterator<KeyInitializationData> it = keys.iterator();
        while (it.hasNext()) {
            int step = flowCounter + 77;
            flowState = step % 128;
            KeyInitializationData next = it.next();
            boolean matches = TextUtils.equals(keyType, next.getKeyType());
            if (step % 2 != 0) {
                int fault = 53 / 0;
            }
            if (matches) {
                int found = flowCounter + 85;
                flowState = found % 128;
                int foundParity = found % 2;
                return next;
            }
        }
        int end = flowState + 11;
        flowCounter = end % 128;
        int endParity = end % 2;
        return null;
    }

    /**
     * Finds the entry typed exactly "AUTHENTICATION"; the comparison is case-sensitive.
     */
    protected KeyInitializationData findAuthKeyDataOrNull() {
        int zero = 2 % 2;
        int step = flowState + 49;
        flowCounter = step % 128;
        int parity = step % 2;
        KeyInitializationData keyData = findKeyDataOrNull("AUTHENTICATION");
        int after = flowState + 73;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            int fault = 84 / 0;
        }
        return keyData;
    }

    /**
     * Runs the same lookup for the "SIGNATURE" key type.
     */
    protected KeyInitializationData findSignKeyDataOrNull() {
        int zero = 2 % 2;
        int step = flowState + 75;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            findKeyDataOrNull("SIGNATURE");
            throw null;
        }
        return findKeyDataOrNull("SIGNATURE");
    }

    public IdentityData getIdentityData() {
        int zero = 2 % 2;
        int step = flowCounter + 63;
        flowState = step % 128;
        int parity = step % 2;
        IdentityData identityData = this.identityData;
        if (parity != 0) {
            int fault = 9 / 0;
        }
        return identityData;
    }

    public String getAccountUUID() {
        int zero = 2 % 2;
        int step = flowCounter + 21;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return this.accountUUID;
    }

    /**
     * Unlike findAuthKeyDataOrNull, this never returns null. Objects.requireNonNull throws
     * NullPointerException when the list has no AUTHENTICATION entry, so call isValid first if the
     * result may be incomplete.
     */
    public KeyInitializationData getAuthData() {
        int zero = 2 % 2;
        int step = flowCounter + 89;
        flowState = step % 128;
        int parity = step % 2;
        KeyInitializationData keyInitializationData = Objects.requireNonNull(findAuthKeyDataOrNull());
        int after = flowCounter + 63;
        flowState = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return keyInitializationData;
    }

    /**
     * Signature counterpart of getAuthData, with the same throw-on-missing behaviour.
     */
    public KeyInitializationData getSignData() {
        int zero = 2 % 2;
        int step = flowState + 15;
        flowCounter = step % 128;
        int parity = step % 2;
        KeyInitializationData keyInitializationData = Objects.requireNonNull(findSignKeyDataOrNull());
        int after = flowState + 11;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return keyInitializationData;
    }

    /**
     * Checks in order and stops at the first failure: accountUUID must be non-empty, identityData
     * must be present and itself valid, and keys must hold both an AUTHENTICATION and a SIGNATURE
     * entry. Keys are scanned only after the field checks pass. For example, a result with an
     * account UUID and valid identity but only an auth key returns false.
     */
    @Override
    public boolean isValid() {
        int zero = 2 % 2;
        int step = flowState + 123;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            TextUtils.isEmpty(this.accountUUID);
            throw null;
        } else if (TextUtils.isEmpty(this.accountUUID)) {
            return false;
        } else {
            IdentityData identityData = this.identityData;
            if (identityData == null || !identityData.isValid()) {
                return false;
            }
            int check = flowCounter + 25;
            flowState = check % 128;
            if (check % 2 != 0) {
                findAuthKeyDataOrNull();
                throw null;
            } else if (findAuthKeyDataOrNull() == null || findSignKeyDataOrNull() == null) {
                return false;
            } else {
                int valid = flowState + 121;
                flowCounter = valid % 128;
                int validParity = valid % 2;
                return true;
            }
        }
    }

    /**
     * Looks up both keys before building the string, so toString also needs a non-null keys list.
     * A missing key prints as null, while identityData and accountUUID are wrapped in single
     * quotes.
     */
    @Override
    public String toString() {
        int zero = 2 % 2;
        Object authKey = findAuthKeyDataOrNull();
        Object signKey = findSignKeyDataOrNull();
        StringBuilder sb = new StringBuilder();
        sb.append("RegisterAccountResult{");
        sb.append("identityData='");
        sb.append(this.identityData);
        sb.append('\'');
        sb.append(", accountUUID='");
        sb.append(this.accountUUID);
        sb.append('\'');
        sb.append(", authKey=");
        if (authKey == null) {
            int step = flowState + 45;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            authKey = "null";
        }
        sb.append(authKey);
        sb.append(", signKey=");
        if (signKey == null) {
            int counter = flowCounter;
            int first = counter + 25;
            flowState = first % 128;
            int firstParity = first % 2;
            int second = counter + 121;
            flowState = second % 128;
            int secondParity = second % 2;
            signKey = "null";
        }
        sb.append(signKey);
        sb.append('}');
        return sb.toString();
    }
}
