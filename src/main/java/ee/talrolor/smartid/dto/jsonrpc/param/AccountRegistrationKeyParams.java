package ee.talrolor.smartid.dto.jsonrpc.param;

import java.io.Serializable;
import java.util.List;

/**
 * One key of an account registration: its type (AUTHENTICATION or SIGNATURE), the TSE's key material for
 * the server, the client's Diffie-Hellman public key and group, the server keys the TSE knows and the TSE version.
 */
public class AccountRegistrationKeyParams implements Serializable {

    private final String keyType;
    private final String keyMaterial;
    private final String dhPublicKey;
    private final long dhGroupId;
    private final List<String> knownServerKeys;
    private final String tseVersion;

    public AccountRegistrationKeyParams(String keyType, String keyMaterial, String dhPublicKey, long dhGroupId, List<String> knownServerKeys, String tseVersion) {
        this.keyType = keyType;
        this.keyMaterial = keyMaterial;
        this.dhPublicKey = dhPublicKey;
        this.dhGroupId = dhGroupId;
        this.knownServerKeys = knownServerKeys;
        this.tseVersion = tseVersion;
    }
}
