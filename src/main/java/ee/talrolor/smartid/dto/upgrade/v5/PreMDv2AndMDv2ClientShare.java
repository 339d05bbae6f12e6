/*
 * Holds one client key share as a serializable pair of share string and key size, set once in the
 * constructor and only read afterwards.
 */
package ee.talrolor.smartid.dto.upgrade.v5;

import java.io.Serializable;

/**
 * This class represents ClientShare data for PreMDv2 and MDv2 data. It contains keyShare and keySize.
 */
public final class PreMDv2AndMDv2ClientShare implements Serializable {
   private static final long serialVersionUID = -3129596564388722283L;

   private String keyShare;
   private int keySize;

   /**
    * Both values are stored unchecked, so a null share or a zero or negative size is accepted.
    */
   public PreMDv2AndMDv2ClientShare(String keyShare, int keySize) {
      this.keyShare = keyShare;
      this.keySize = keySize;
   }

   public final String getKeyShare() {
      return keyShare;
   }

   public final int getKeySize() {
      return keySize;
   }

   /**
    * Builds text of the form PreMDv2ClientShare{keyShare='...', keySize=N}, with the share string
    * written in full.
    */
   @Override
   public final String toString() {
      final StringBuilder sb = new StringBuilder("PreMDv2ClientShare{");
      sb.append("keyShare='").append(keyShare).append('\'');
      sb.append(", keySize=").append(keySize);
      sb.append('}');
      return sb.toString();
   }
}
