/*
 * Serializable account-key certificate: a type string, a subject kept as RawJson, the value, and
 * validity start and end strings. getSubject hands back the subject's serialized JSON text, or
 * null when no subject is set. The other getters return their stored fields as they are. Every
 * getter and toString also advance two static counters that all instances share, each reduced
 * modulo 128.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import ee.talrolor.smartid.dto.RawJson;

import java.io.Serializable;

public class MDv2AccountKeyCertificate implements Serializable {
    /**
     * The known values for the certificate type string.
     */
    public static final String CERTIFICATE_TYPE_ADVANCED = "ADVANCED";
    public static final String CERTIFICATE_TYPE_QUALIFIED = "QUALIFIED";
    private static final long serialVersionUID = -8385523086015452278L;

    private String type;

    /**
     * Stored as RawJson instead of text; getSubject turns it into a String only when it is read.
     */
    private RawJson subject;
    private String value;
    private String validSince;
    private String validUntil;

    /**
     * Each getter sets one counter from the other plus a constant, modulo 128. For example,
     * getType with branchCounter 0 sets branchSeed to 29.
     */
    private static int branchSeed = 1;
    private static int branchCounter = 0;

    public String getSubject() {
        int i = 2 % 2;
        int i2 = branchSeed + 37;
        branchCounter = i2 % 128;
        RawJson rawJson;
        if (i2 % 2 != 0) {
            rawJson = this.subject;
            int i3 = 25 / 0;
            if (rawJson == null) {
                return null;
            }
        } else {
            rawJson = this.subject;
            // Returns null before getSerialized is reached, so a missing subject never
            // dereferences null.
            if (rawJson == null) {
                return null;
            }
        }
        // The caller receives the serialized text rather than the RawJson object.
        String str = rawJson.getSerialized();
        int i4 = branchSeed + 11;
        branchCounter = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public String getType() {
        int i = 2 % 2;
        int i2 = branchCounter + 29;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        String str = this.type;
        int i4 = branchSeed + 3;
        branchCounter = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public String getValidSince() {
        int i = 2 % 2;
        int i2 = branchSeed + 65;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        String str = this.validSince;
        int i4 = branchCounter + 85;
        branchSeed = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public String getValidUntil() {
        int i = 2 % 2;
        // With branchSeed 1 this gives 126. The next step recomputes branchCounter from the same
        // branchSeed, giving 68, which replaces 126.
        int i2 = branchSeed + 125;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        String str = this.validUntil;
        int i4 = branchSeed + 67;
        branchCounter = i4 % 128;
        int i5 = i4 % 2;
        return str;
    }

    public String getValue() {
        int i = 2 % 2;
        int i2 = branchSeed + 35;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        String str = this.value;
        int i4 = branchSeed + 93;
        branchCounter = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    @Override // java.lang.Object
    public String toString() {
        int i = 2 % 2;
        // The label omits the MDv2 prefix. The subject is printed through RawJson's own toString
        // and has no quotes.
        String str = "AccountKeyCertificate{validSince='" + this.validSince + "', validUntil='" + this.validUntil + "', subject=" + this.subject + ", type='" + this.type + "', value='" + this.value + "'}";
        int i2 = branchSeed + 103;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }
}
