/*
 * Holds one certificate record of an account key: two validity strings, a subject kept as RawJson,
 * a type string and a value string, all read through getters. getSubject is the one getter that
 * transforms its field, turning the RawJson into its serialized text. Every accessor and toString
 * also advance two static counters shared by all instances, keeping them in the range 0..127 with
 * % 128.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc;

import ee.talrolor.smartid.tse.dto.RawJson;

import java.io.Serializable;

public class AccountKeyCertificate implements Serializable {
    private static final long serialVersionUID = -8385523086015452278L;
    // Shared counters; their parity selects the guarded branches in the accessors.
    private static int stateCounter = 1;
    private static int stepCounter = 0;
    public static final String CERTIFICATE_TYPE_ADVANCED = "ADVANCED";
    public static final String CERTIFICATE_TYPE_QUALIFIED = "QUALIFIED";

    /**
     * These fields are only read in this class; there is no constructor or setter here, so an
     * instance made with new reports all five as null.
     */
    private String validSince;
    private String validUntil;
    private RawJson subject;
    private String type;
    private String value;

    public String getSubject() {
        int i = 2 % 2;
        int i2 = stepCounter + 47;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        RawJson rawJson = this.subject;
        // An absent subject gives null instead of calling getSerialized on a null reference.
        if (rawJson == null) {
            return null;
        }
        String str = rawJson.getSerialized();
        int i3 = stepCounter + 61;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return str;
    }

    @Override
    public String toString() {
        int i = 2 % 2;
        // The subject is appended through RawJson's own string form, not getSerialized, so this
        // text may differ from what getSubject returns.
        String str = "AccountKeyCertificate{validSince='" + this.validSince + '\'' + ", validUntil='" + this.validUntil + '\'' + ", subject=" + this.subject + ", type='" + this.type + '\'' + ", value='" + this.value + '\'' + '}';
        int i2 = stepCounter + 81;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public String getValue() {
        int i = 2 % 2;
        int i2 = stateCounter + 47;
        // Chained assignment: stepCounter takes (stateCounter + 47) % 128, and the same value
        // seeds the next update; from the initial stateCounter of 1 this gives 48, then
        // stateCounter = 69.
        int i3 = stepCounter = i2 % 128;
        int i4 = i2 % 2;
        String str = this.value;
        int i5 = i3 + 21;
        stateCounter = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 96 / 0;
        }
        return str;
    }

    public String getValidUntil() {
        int i = 2 % 2;
        int i2 = stepCounter + 63;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.validUntil;
    }

    public String getValidSince() {
        int i = 2 % 2;
        int i2 = stateCounter + 91;
        stepCounter = i2 % 128;
        int i3 = i2 % 2;
        String str = this.validSince;
        if (i3 != 0) {
            int i4 = 43 / 0;
        }
        return str;
    }

    public String getType() {
        int i = 2 % 2;
        int i2 = stateCounter + 87;
        stepCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.type;
    }
}
