/*
 * Carries the state of one account key as a serializable value. The constructor fixes status,
 * document, lock, certificate and label, while keyUUID and keyType can still be replaced through
 * their setters. isValid accepts the record only when both keyType and status are non-empty, and
 * toString renders every field for logging.
 */
package ee.talrolor.smartid.dto.jsonrpc;

import android.text.TextUtils;

import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

import lombok.Getter;

public class ServiceAccountKeyStatus implements Serializable, Validatable {

    /**
     * Fixed so that serialized instances stay readable after the class is edited; changing it
     * makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 8191158200242559087L;

    /**
     * Known status strings; the class never compares status against them, so any string is stored
     * as given.
     */
    public static final String ACCOUNT_KEY_STATUS_EXPIRED = "EXPIRED";
    public static final String ACCOUNT_KEY_STATUS_IN_PREPARATION = "IN_PREPARATION";
    public static final String ACCOUNT_KEY_STATUS_IN_REKEY = "IN_REKEY";
    public static final String ACCOUNT_KEY_STATUS_LOCKED = "LOCKED";
    public static final String ACCOUNT_KEY_STATUS_OK = "OK";
    public static final String ACCOUNT_KEY_STATUS_REVOKED = "REVOKED";

    /**
     * Known key type strings, likewise not enforced by the constructor or setKeyType.
     */
    public static final String ACCOUNT_KEY_TYPE_AUTHENTICATION = "AUTHENTICATION";
    public static final String ACCOUNT_KEY_TYPE_SIGNATURE = "SIGNATURE";

    /**
     * Not final, unlike the fields below, because setKeyUUID and setKeyType may replace these
     * after construction.
     */
    private String keyUUID;
    private String keyType;
    private final String status;
    private final String documentNumber;
    private final String documentCreationTime;
    private final ServiceAccountKeyLockInfo lockInfo;
    private final ServiceAccountKeyCertificate certificate;
    private final String label;

    /**
     * Lombok generates getReKeyProcessUUID for this package-private field; the constructor does
     * not take it, so it starts as null.
     */
    @Getter
    String reKeyProcessUUID;

    public ServiceAccountKeyStatus(String keyUUID, String keyType, String status, String documentNumber, String documentCreationTime, ServiceAccountKeyLockInfo lockInfo, ServiceAccountKeyCertificate certificate, String label) {
        this.keyUUID = keyUUID;
        this.keyType = keyType;
        this.status = status;
        this.documentNumber = documentNumber;
        this.documentCreationTime = documentCreationTime;
        this.lockInfo = lockInfo;
        this.certificate = certificate;
        this.label = label;
    }

    public ServiceAccountKeyCertificate getCertificate() {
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

    public String getKeyUUID() {
        return keyUUID;
    }

    public String getLabel() {
        return label;
    }

    public ServiceAccountKeyLockInfo getLockInfo() {
        return lockInfo;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty is true for both null and "", so a key with keyType "SIGNATURE" and a
        // null status is invalid; document, lock, certificate and label are not checked.
        return !TextUtils.isEmpty(getKeyType())
                && !TextUtils.isEmpty(getStatus());
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setKeyUUID(String keyUUID) {
        this.keyUUID = keyUUID;
    }

    @Override
    public String toString() {
        return "ServiceAccountKeyStatus{" +
                "keyUUID='" + keyUUID + '\'' +
                ", keyType='" + keyType + '\'' +
                ", status='" + status + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", documentCreationTime='" + documentCreationTime + '\'' +
                ", reKeyProcessUUID='" + reKeyProcessUUID + '\'' +
                ", lockInfo=" + lockInfo +
                ", certificate=" + certificate +
                ", label=" + label +
                '}';
    }
}
