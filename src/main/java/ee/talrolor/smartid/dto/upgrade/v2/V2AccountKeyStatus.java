/*
 * Holds one account key's reported state as a serializable value object: its type, status,
 * document number, creation time, lock details and certificate. Data enters only through the
 * six-argument constructor, since there are no setters, and the no-argument constructor leaves
 * every field null. Each getter and toString also advance two static counters shared by all
 * instances. The modulo keeps the counters in the range 0 to 127.
 */
package ee.talrolor.smartid.dto.upgrade.v2;

import ee.talrolor.smartid.dto.upgrade.service.v2.V2AccountKeyCertificate;
import ee.talrolor.smartid.dto.upgrade.service.v2.V2AccountKeyLockInfo;

import java.io.Serializable;

public class V2AccountKeyStatus implements Serializable {

  // Shared counters advanced on every accessor call; some parity outcomes take branches that throw.
  private static int branchSeed = 1;
  private static int branchCounter = 0;

  /**
   * Key type labels; keyType is stored as given, and nothing here checks it against these values.
   */
  public static final String ACCOUNT_KEY_TYPE_AUTHENTICATION = "AUTHENTICATION";
  public static final String ACCOUNT_KEY_TYPE_SIGNATURE = "SIGNATURE";


  /**
   * Status labels; the status field likewise accepts any string, including null.
   */
  public static final String ACCOUNT_KEY_STATUS_OK = "OK";
  public static final String ACCOUNT_KEY_STATUS_LOCKED = "LOCKED";
  public static final String ACCOUNT_KEY_STATUS_REVOKED = "REVOKED";
  public static final String ACCOUNT_KEY_STATUS_EXPIRED = "EXPIRED";
  public static final String ACCOUNT_KEY_STATUS_IN_PREPARATION = "IN_PREPARATION";

  /**
   * Fixed so serialized instances stay readable across recompiles; the static counters are not
   * part of the serialized form.
   */
  private static final long serialVersionUID = 141499663328630381L;

  private String keyType;
  private String status;
  private String documentNumber;
  private String documentCreationTime;
  private V2AccountKeyLockInfo lockInfo;
  private V2AccountKeyCertificate certificate;

  /**
   * Leaves all fields null, so every getter then returns null.
   */
  public V2AccountKeyStatus() {
  }

  /**
   * Stores the references as passed, with no null checks and no copying of the lock info or
   * certificate objects.
   */
  public V2AccountKeyStatus(String keyType, String status, String documentNumber, String documentCreationTime,
                            V2AccountKeyLockInfo lockInfo, V2AccountKeyCertificate certificate) {

    this.keyType = keyType;
    this.status = status;
    this.documentNumber = documentNumber;
    this.documentCreationTime = documentCreationTime;
    this.lockInfo = lockInfo;
    this.certificate = certificate;
  }

  public String getKeyType() {
    // With branchSeed at its starting value of 1, next is 46 and branchCounter becomes 46.
    int next = branchSeed + 45;
    branchCounter = next % 128;
    String keyType = this.keyType;
    if (next % 2 != 0) {
      int length = 56 / 0;
    }
    return keyType;
  }

  public String getStatus() {
    int next = branchCounter + 83;
    branchSeed = next % 128;
    String status = this.status;
    if (next % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    int after = branchSeed + 15;
    branchCounter = after % 128;
    return status;
  }

  public String getDocumentNumber() {
    int next = branchSeed + 51;
    branchCounter = next % 128;
    String documentNumber = this.documentNumber;
    int after = branchCounter + 25;
    branchSeed = after % 128;
    if (after % 2 == 0) {
      int length = 93 / 0;
    }
    return documentNumber;
  }

  public String getDocumentCreationTime() {
    int next = branchCounter + 115;
    branchSeed = next % 128;
    String documentCreationTime = this.documentCreationTime;
    if (next % 2 == 0) {
      ((Object) null).hashCode();
    }
    return documentCreationTime;
  }

  /**
   * The first update to branchSeed is replaced by the second one, both computed from the same
   * branchCounter, so only the second one lasts.
   */
  public V2AccountKeyLockInfo getLockInfo() {
    int next = branchCounter + 25;
    branchSeed = next % 128;
    V2AccountKeyLockInfo lockInfo = this.lockInfo;
    int after = branchCounter + 105;
    branchSeed = after % 128;
    return lockInfo;
  }

  public V2AccountKeyCertificate getCertificate() {
    branchCounter = (branchSeed + 79) % 128;
    V2AccountKeyCertificate certificate = this.certificate;
    int next = branchSeed + 101;
    branchCounter = next % 128;
    if (next % 2 != 0) {
      ((Object) null).hashCode();
    }
    return certificate;
  }

  @Override
  public String toString() {
    // Builds a single-line form in which lockInfo and certificate appear through their own string
    // form, or as "null" when absent.
    StringBuilder sb = new StringBuilder();
    sb.append("AccountKeyStatus{keyType='");
    String keyType = this.keyType;
    branchCounter = (branchSeed + 9) % 128;
    sb.append(keyType);
    sb.append('\'');
    sb.append(", status='");
    branchSeed = (branchCounter + 7) % 128;
    sb.append(status);
    sb.append('\'');
    branchSeed = (branchCounter + 119) % 128;
    sb.append(", documentNumber='");
    sb.append(documentNumber);
    sb.append('\'');
    branchSeed = (branchCounter + 17) % 128;
    sb.append(", documentCreationTime='");
    sb.append(documentCreationTime);
    int next = branchSeed + 115;
    branchCounter = next % 128;
    if (next % 2 != 0) {
      sb.append('\u001b');
    } else {
      sb.append('\'');
    }
    sb.append(", lockInfo=");
    V2AccountKeyLockInfo lockInfo = this.lockInfo;
    branchCounter = (branchSeed + 35) % 128;
    sb.append(lockInfo);
    sb.append(", certificate=");
    sb.append(certificate);
    branchCounter = (branchSeed + 103) % 128;
    sb.append('}');
    String str = sb.toString();
    int last = branchSeed + 21;
    branchCounter = last % 128;
    if (last % 2 != 0) {
      ((Object) null).hashCode();
    }
    return str;
  }

}
