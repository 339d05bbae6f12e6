/*
 * Holds an account key certificate's validity bounds, subject, type, encoded value and a QSCD
 * flag, exposing them only through getters. The subject is kept as RawJson and handed out as its
 * serialized string, and isQSCDKeyPair turns the integer flag into a boolean.
 */
package ee.talrolor.smartid.dto.jsonrpc;

import ee.talrolor.smartid.dto.RawJson;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Class contains information about account key certificate
 */
public class ServiceAccountKeyCertificate implements Serializable
{
    private static final long serialVersionUID = -9188611108613342664L;

    /**
     * Named values for the certificate type; nothing in this class compares type against them.
     */
    public static final String CERTIFICATE_TYPE_QUALIFIED = "QUALIFIED";
    public static final String CERTIFICATE_TYPE_ADVANCED = "ADVANCED";

    private String validSince;
    private String validUntil;
    private RawJson subject;
    private String type;
    private String value;
    /**
     * The annotation has SOURCE retention, so it marks the field only for readers of the source
     * and cannot be seen at runtime.
     */
    @AccountKeyCertificateQSCDExtension
    private int qscd;

    public int getQSCD() {
        return qscd;
    }
    public String getSubject() {
        // A missing subject gives null instead of throwing; otherwise the RawJson's serialized
        // form is returned.
        return subject == null ? null : subject.getSerialized();
    }
    public String getType() {
        return type;
    }
    public String getValidSince() {
        return validSince;
    }
    public String getValidUntil() {
        return validUntil;
    }
    public String getValue() {
        return value;
    }
    public boolean isQSCDKeyPair() {
        // True only when qscd equals IS_QSCD_KEYPAIR (1); an unset field defaults to 0 and gives
        // false, as does any other number, such as 2.
        return (qscd == IS_QSCD_KEYPAIR);
    }

    @Override
    public String toString() {
        return "ServiceAccountKeyCertificate{" +
                "validSince='" + validSince + '\'' +
                ", validUntil='" + validUntil + '\'' +
                ", subject=" + subject +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", qscd='" + qscd + '\'' +
                '}';
    }

    /**
     * Integer codes for the qscd field, 0 meaning not a QSCD key pair and 1 meaning it is one.
     */
    public static final int IS_NOT_QSCD_KEYPAIR = 0; // false
    public static final int IS_QSCD_KEYPAIR = 1; // true
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountKeyCertificateQSCDExtension {}
}
