/*
 * Carries the status of one account key as a serializable value: its type, its status, its
 * document number and creation time, and lock and certificate details. State is set once through
 * the six-argument constructor, or left null by the no-argument one, and is then only read through
 * getters, since the class has no setters. The string constants list the expected type and status
 * values, but nothing here checks incoming values against them.
 */
package ee.talrolor.smartid.dto.upgrade.v5;

import ee.talrolor.smartid.dto.upgrade.service.v5.PreMDv2AccountKeyLockInfo;

import java.io.Serializable;

public class PreMDv2AccountKeyStatus implements Serializable {
   public static final String ACCOUNT_KEY_STATUS_OK = "OK";
   public static final String ACCOUNT_KEY_STATUS_REVOKED = "REVOKED";
   public static final String ACCOUNT_KEY_STATUS_EXPIRED = "EXPIRED";
   public static final String ACCOUNT_KEY_STATUS_LOCKED = "LOCKED";
   public static final String ACCOUNT_KEY_STATUS_IN_PREPARATION = "IN_PREPARATION";

   public static final String ACCOUNT_KEY_TYPE_AUTHENTICATION = "AUTHENTICATION";
   public static final String ACCOUNT_KEY_TYPE_SIGNATURE = "SIGNATURE";
   /**
    * Fixed so that serialized instances stay readable across builds while the field layout is
    * unchanged.
    */
   private static final long serialVersionUID = 141499663328630381L;

   /**
    * Type of key [AUTHENTICATION,SIGNATURE]
    */
   private String keyType;

   /**
    * Key status [OK, REVOKED, EXPIRED, LOCKED, IN_PREPARATION]
    */
   private String status;

   /**
    * Document number
    */
   private String documentNumber;
   /**
    * Kept as a string exactly as received; no date parsing or format check happens here.
    */
   private String documentCreationTime;

   private PreMDv2AccountKeyLockInfo lockInfo;
   private PreMDv2AccountKeyCertificate certificate;

   /**
    * Leaves every field null, so each getter returns null on an instance built this way.
    */
   public PreMDv2AccountKeyStatus() {
   }

   /**
    * Stores each argument as given, without null checks or copying, so lockInfo and certificate
    * are held by reference to the caller's objects.
    */
   public PreMDv2AccountKeyStatus(String keyType, String status, String documentNumber, String documentCreationTime,
                                  PreMDv2AccountKeyLockInfo lockInfo, PreMDv2AccountKeyCertificate certificate) {
      this.keyType = keyType;
      this.status = status;
      this.documentNumber = documentNumber;
      this.documentCreationTime = documentCreationTime;
      this.lockInfo = lockInfo;
      this.certificate = certificate;
   }

   public PreMDv2AccountKeyCertificate getCertificate() {
      return certificate;
   }

   public String getDocumentCreationTime() {
      return documentCreationTime;
   }

   public String getDocumentNumber() {
      return documentNumber;
   }

   public String getKeyType() {
      return keyType;
   }

   public PreMDv2AccountKeyLockInfo getLockInfo() {
      return lockInfo;
   }

   public String getStatus() {
      return status;
   }

   /**
    * Nested lockInfo and certificate are rendered by their own toString, and any null field
    * appears as the text null.
    */
   @Override
   public String toString() {
      final StringBuilder sb = new StringBuilder("PreMDv2AccountKeyStatus{");
      sb.append("keyType='").append(keyType).append('\'');
      sb.append(", status='").append(status).append('\'');
      sb.append(", documentNumber='").append(documentNumber).append('\'');
      sb.append(", documentCreationTime='").append(documentCreationTime).append('\'');
      sb.append(", lockInfo=").append(lockInfo);
      sb.append(", certificate=").append(certificate);
      sb.append('}');
      return sb.toString();
   }
}
