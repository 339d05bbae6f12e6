/*
 * Extends the account registration result with a device password and an app instance UUID, and
 * reuses the parent's fields, key lookups and validation. isValid adds its own two checks on top
 * of the parent's, and toString lists both the new and the inherited fields.
 */
package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

public class RegisterDeviceResult extends RegisterAccountResult implements Serializable, Validatable {

    // Counters that only drive the branch padding in the methods below.
    private static int flowCounter = 1;
    private static int flowState = 0;
    /**
     * Separate version id from the parent's; changing it breaks deserialization of instances
     * stored under the old value.
     */
    private static final long serialVersionUID = -777327326112995859L;

    protected String password;

    protected String appInstanceUUID;

    public String getAppInstanceUUID() {
        int zero = 2 % 2;
        int step = flowCounter + 75;
        flowState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.appInstanceUUID;
    }

    public String getPassword() {
        int zero = 2 % 2;
        int step = flowCounter + 77;
        flowState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.password;
    }

    /**
     * Valid only when password and appInstanceUUID are both non-empty and the parent's checks also
     * pass. The parent's isValid runs only after both local checks succeed, so an empty password
     * returns false without scanning keys.
     */
    @Override
    public boolean isValid() {
        int zero = 2 % 2;
        int step = flowCounter + 113;
        flowState = step % 128;
        int parity = step % 2;
        if (!TextUtils.isEmpty(this.password) && !TextUtils.isEmpty(this.appInstanceUUID)) {
            int check = flowState + 87;
            flowCounter = check % 128;
            int checkParity = check % 2;
            if (super.isValid()) {
                return true;
            }
        }
        int end = flowCounter + 39;
        flowState = end % 128;
        int endParity = end % 2;
        return false;
    }

    /**
     * Prints the password value as stored, then appInstanceUUID, accountUUID, identityData and
     * both key entries. Like the parent version, it scans keys first, so keys must be non-null.
     */
    @Override
    public String toString() {
        int zero = 2 % 2;
        Object authKey = findAuthKeyDataOrNull();
        Object signKey = findSignKeyDataOrNull();
        StringBuilder sb = new StringBuilder();
        sb.append("RegisterDeviceResult{");
        sb.append("password='");
        sb.append(this.password);
        sb.append('\'');
        sb.append(", appInstanceUUID='");
        sb.append(this.appInstanceUUID);
        sb.append('\'');
        sb.append(", accountUUID='");
        sb.append(this.accountUUID);
        sb.append('\'');
        sb.append(", identityData='");
        sb.append(this.identityData);
        sb.append('\'');
        sb.append(", authKey=");
        sb.append(authKey == null ? "null" : authKey);
        sb.append(", signKey=");
        if (signKey == null) {
            int step = flowState + 35;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            signKey = "null";
        }
        sb.append(signKey);
        sb.append('}');
        String result = sb.toString();
        int after = flowState + 125;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return result;
    }
}
