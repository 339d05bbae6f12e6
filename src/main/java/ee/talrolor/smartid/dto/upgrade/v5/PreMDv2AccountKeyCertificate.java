/*
 * Carries one account key certificate as strings: its type, its value, and the start and end of
 * its validity. It keeps the subject as a raw JSON wrapper, which the getter hands out only in
 * serialized form.
 */
package ee.talrolor.smartid.dto.upgrade.v5;

import ee.talrolor.smartid.dto.upgrade.service.v2.V2RawJson;

import java.io.Serializable;

public class PreMDv2AccountKeyCertificate implements Serializable {
    public static final String CERTIFICATE_TYPE_QUALIFIED = "QUALIFIED";
    public static final String CERTIFICATE_TYPE_ADVANCED = "ADVANCED";
    private static final long serialVersionUID = -8385523086015452278L;
    private String validSince;
    private V2RawJson subject;
    private String type;
    private String validUntil;
    private String value;

    /**
     * Returns null when no subject is set. Otherwise it returns the wrapper's serialized text, so
     * callers never receive the wrapper itself.
     */
    public String getSubject() {
        return this.subject != null ? this.subject.getSerialized() : null;
    }

    public String getType() {
        return this.type;
    }

    public String getValidSince() {
        return this.validSince;
    }

    public String getValidUntil() {
        return this.validUntil;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PreMDv2AccountKeyCertificate{validSince='").append(this.validSince);
        sb.append('\'');
        sb.append(", validUntil='").append(this.validUntil);
        sb.append('\'').append(", subject=");
        // Appends the subject wrapper through its own toString, without quotes, rather than the
        // text that getSubject returns.
        sb.append(this.subject);
        sb.append(", type='").append(this.type);
        sb.append('\'');
        sb.append(", value='").append(this.value);
        return sb.append('\'').append('}').toString();
    }
}
