/*
 * Holds one client key share string and its key size as a serializable value whose fields have no
 * setters, so they get values only through Java deserialization.
 */
package ee.talrolor.smartid.dto.upgrade.v5;

import java.io.Serializable;

public final class PreMDv2ClientShare implements Serializable {

  /**
   * The fixed serialVersionUID lets stored serialized forms of this class still deserialize after
   * the class is recompiled.
   */
  private static final long serialVersionUID = -3129596564388722283L;

  private String keyShare;
  private int keySize;

  public final String getKeyShare() {
    return keyShare;
  }

  public final int getKeySize() {
    return keySize;
  }

  @Override
  public final String toString() {
    // Both fields are printed as they are, with keyShare in single quotes, e.g.
    // PreMDv2ClientShare{keyShare='x', keySize=5}.
    StringBuilder builder = new StringBuilder();
    builder.append("PreMDv2ClientShare{keyShare='");
    builder.append(keyShare);
    builder.append('\'');
    builder.append(", keySize=");
    builder.append(keySize);
    return builder.append('}').toString();
  }
}
