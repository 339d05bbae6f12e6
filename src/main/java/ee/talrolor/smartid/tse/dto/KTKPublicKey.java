/*
 * Immutable serializable holder for a public key string together with its key id and an szId. All
 * three are set once in the constructor and then only read through getters.
 */
package ee.talrolor.smartid.tse.dto;

import java.io.Serializable;

public class KTKPublicKey implements Serializable {

  private static final long serialVersionUID = -2270628765256295778L;

  private final String szId;
  private final String keyId;
  private final String publicKey;

  public KTKPublicKey(String szId, String keyId, String publicKey) {
    this.szId = szId;
    this.keyId = keyId;
    this.publicKey = publicKey;
  }

  @Override
  public String toString() {
    return "KTKPublicKey{" +
        "szId='" + szId + '\'' +
        ", keyId='" + keyId + '\'' +
        ", publicKey='" + publicKey + '\'' +
        '}';
  }

  public String getSzId() {
    return szId;
  }

  public String getPublicKey() {
    return publicKey;
  }

  public String getKeyId() {
    return keyId;
  }
}
