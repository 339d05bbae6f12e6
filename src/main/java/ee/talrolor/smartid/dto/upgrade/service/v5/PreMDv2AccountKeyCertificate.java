/*
 * Read-only view of a certificate record with no setters. Validity bounds, type and value are
 * plain strings, and the subject is kept as raw JSON that getSubject returns in serialized form.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import ee.talrolor.smartid.dto.upgrade.service.v2.V2RawJson;

import java.io.Serializable;

public class PreMDv2AccountKeyCertificate implements Serializable {

    private static final long serialVersionUID = -8385523086015452278L;



    /**
     * Known values for type; the type field is a free String, and nothing in this class checks it
     * against these constants.
     */
    public static final String CERTIFICATE_TYPE_ADVANCED = "ADVANCED";

    public static final String CERTIFICATE_TYPE_QUALIFIED = "QUALIFIED";



    private String validSince;

    private String validUntil;

    private V2RawJson subject;

    private String type;

    private String value;


    /**
     * Returns null when no subject is set, and otherwise the raw JSON's serialized text.
     */
    public String getSubject() {

        if (subject == null) {
        } else {
            return subject.getSerialized();
        }
        return null;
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

    @Override
    public String toString() {

        return "PreMDv2AccountKeyCertificate{" +
            "validSince='" + validSince + '\'' +
            ", validUntil='" + validUntil + '\'' +
            ", subject=" + subject +
            ", type='" + type + '\'' +
            ", value='" + value + '\'' +
            '}';
    }

}
