/*
 * Serializable certificate description with validity bounds, a subject, a type and a value, each
 * read through a getter. The subject is held as a V2RawJson object and handed out as text.
 */
package ee.talrolor.smartid.dto.upgrade.service.v2;

import java.io.Serializable;

public class V2AccountKeyCertificate implements Serializable {

    private static final long serialVersionUID = -8385523086015452278L;

    /**
     * These are possible values for type, but nothing in this class checks type against them.
     */
    public static final String CERTIFICATE_TYPE_ADVANCED = "ADVANCED";
    public static final String CERTIFICATE_TYPE_QUALIFIED = "QUALIFIED";

    private String validSince;
    private String validUntil;
    private V2RawJson subject;
    private String type;
    private String value;

    /**
     * Returns null when no subject is held, and otherwise the text from the subject's
     * getSerialized call.
     */
    public String getSubject() {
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

    /**
     * Prints subject through its own toString, not the getSubject text.
     */
    @Override
    public String toString() {
        return "AccountKeyCertificate{" +
                "validSince='" + validSince + '\'' +
                ", validUntil='" + validUntil + '\'' +
                ", subject=" + subject +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

}
