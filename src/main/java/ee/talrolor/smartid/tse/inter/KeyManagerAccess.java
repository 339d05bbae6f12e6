package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.Key;
import ee.talrolor.smartid.tse.dto.KeyState;
import ee.talrolor.smartid.tse.dto.KeyStateMeta;

/**
 * The stored keys and key states, as KeyStateManager reads them through KeyManager.
 */
public interface KeyManagerAccess {
    KeyState getKeyStateByKeyId(String keyId);

    KeyState getKeyStateById(String keyStateId);

    KeyStateMeta getKeyStateMetaByKeyStateId(String keyStateId);

    Key getKey(String keyId);
}
