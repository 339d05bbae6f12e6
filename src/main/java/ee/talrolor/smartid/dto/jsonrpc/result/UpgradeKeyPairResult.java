/*
 * Carries the key data from a key-pair upgrade result; isValid lets callers reject a result whose
 * key data is absent.
 */
package ee.talrolor.smartid.dto.jsonrpc.result;

import ee.talrolor.smartid.tse.dto.jsonrpc.KeyData;
import ee.talrolor.smartid.tse.inter.Validatable;

import java.io.Serializable;

public class UpgradeKeyPairResult implements Serializable, Validatable {
    private static final long serialVersionUID = -3595012605054189525L;
    private KeyData keyData;

    public UpgradeKeyPairResult() {
    }

    public KeyData getKeyData() {
        return this.keyData;
    }

    @Override
    public boolean isValid() {
        // Only null is checked; the contents of the key data are not inspected.
        return this.keyData != null;
    }
}
