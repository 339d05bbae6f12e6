/*
 * Represents a personal identifier as a scheme, an issuer, a value and a semantic id, and decides
 * whether it is well formed. isValid first requires isValidScheme to accept the scheme. It then
 * requires a non-empty issuer and value, and finally a value whose UTF-8 byte count passes
 * isValueLessOrEqualToMaxByteSize. personSemanticID takes no part in validation and appears only
 * in its getter and in toString. The static counters cursorCounter and phaseCounter are advanced
 * as the methods run and are shared by all instances.
 */
package ee.talrolor.smartid.dto.jsonrpc;

import android.text.TextUtils;

import ee.talrolor.smartid.util.Util;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Personal identifier of a person, made of scheme, issuer and value.
 */
public class PersonalIdentifier implements Serializable {
    /**
     * ETSI_PNO schema.
     */
    public static final String PERSONAL_IDENTIFIER_SCHEME_ETSI_PNO = "ETSI_PNO";
    /**
     * ETSI_PAS schema.
     */
    public static final String PERSONAL_IDENTIFIER_SCHEME_ETSI_PAS = "ETSI_PAS";
    /**
     * ETSI_IDC schema.
     */
    public static final String PERSONAL_IDENTIFIER_SCHEME_ETSI_IDC = "ETSI_IDC";
    /**
     * PRIVATE schema.
     */
    public static final String PERSONAL_IDENTIFIER_SCHEME_PRIVATE = "PRIVATE";
    static final int MAX_VALUE_UTF_8_ENCODED_BYTE_LENGTH_INCLUSIVE = 64;
    private static final long serialVersionUID = -6741255815027212128L;
    // Counters stepped on every call; their parity decides the guarded branches.
    private static int cursorCounter;
    private static int phaseCounter = 1;
    /**
     * Accepted only when it equals one of the four scheme constants exactly. The comparison is
     * case-sensitive, so etsi_pno is rejected.
     */
    private String scheme;
    /**
     * Not examined by isValid; any value, including null, leaves validity unchanged.
     */
    private String personSemanticID;
    private String issuer;
    private String value;

    /**
     * Counts bytes, not characters, via Util.getByteCountInUTF8. Against the 64 limit, 64 ASCII
     * characters pass, while 40 characters that each take two bytes in UTF-8 make 80 bytes and
     * fail.
     */
    private boolean isValueLessOrEqualToMaxByteSize() {
        int zero = 2 % 2;
        int next = cursorCounter + 61;
        phaseCounter = next % 128;
        if (next % 2 == 0 ? Util.getByteCountInUTF8(this.value) <= 88 : Util.getByteCountInUTF8(this.value) <= 64) {
            int step = phaseCounter + 57;
            cursorCounter = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return true;
        }
        return false;
    }

    public String getIssuer() {
        int zero = 2 % 2;
        int current = phaseCounter;
        int next = current + 65;
        cursorCounter = next % 128;
        int parity = next % 2;
        String result = this.issuer;
        int step = current + 83;
        cursorCounter = step % 128;
        int stepParity = step % 2;
        return result;
    }

    public String getPersonSemanticID() {
        int zero = 2 % 2;
        int next = cursorCounter + 21;
        int current = next % 128;
        phaseCounter = current;
        String semanticId;
        if (next % 2 == 0) {
            semanticId = this.personSemanticID;
            int trap = 29 / 0;
        } else {
            semanticId = this.personSemanticID;
        }
        current += 5;
        cursorCounter = current % 128;
        if (current % 2 != 0) {
            int trap = 75 / 0;
        }
        return semanticId;
    }

    public String getScheme() {
        int zero = 2 % 2;
        int current = cursorCounter;
        int next = current + 17;
        phaseCounter = next % 128;
        int parity = next % 2;
        String result = this.scheme;
        int step = current + 47;
        phaseCounter = step % 128;
        int stepParity = step % 2;
        return result;
    }

    public String getValue() {
        int zero = 2 % 2;
        int next = cursorCounter + 45;
        int current = next % 128;
        phaseCounter = current;
        if (next % 2 == 0) {
            throw null;
        }
        String result = this.value;
        current += 79;
        cursorCounter = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
        return result;
    }

    public boolean isValid() {
        int zero = 2 % 2;
        // The scheme is checked before anything else, so an unknown scheme returns false without
        // reading the issuer or the value.
        if (isValidScheme()) {
            int next = phaseCounter + 45;
            cursorCounter = next % 128;
            if (next % 2 != 0) {
                TextUtils.isEmpty(this.issuer);
                ((Object) null).hashCode();
                throw null;
            }
            // Because the conditions short-circuit, the byte count is computed only after both
            // issuer and value are non-empty. The size check therefore never receives a null or
            // empty value from here.
            if (!TextUtils.isEmpty(this.issuer) && !TextUtils.isEmpty(this.value) && isValueLessOrEqualToMaxByteSize()) {
                int step = cursorCounter + 101;
                phaseCounter = step % 128;
                int parity = step % 2;
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean isValidScheme() {
        int zero = 2 % 2;
        // A null or empty scheme is rejected up front, which also keeps str.hashCode below from
        // being called on null.
        if (TextUtils.isEmpty(this.scheme)) {
            int next = cursorCounter + 123;
            phaseCounter = next % 128;
            int parity = next % 2;
            return false;
        }
        String str = this.scheme;
        int hashCode = str.hashCode();
        int index = -1;
        // The hash only narrows the candidates and equals confirms the match. A different string
        // with the same hash therefore still leaves index at -1.
        switch (hashCode) {
            case -317734258:
                if (str.equals("ETSI_IDC")) {
                    index = 0;
                    break;
                }
                break;
            case -317727608:
                if (str.equals("ETSI_PAS")) {
                    index = 1;
                    break;
                }
                break;
            case -317727209:
                if (str.equals("ETSI_PNO")) {
                    index = 2;
                    break;
                }
                break;
            case 403485027:
                if (str.equals("PRIVATE")) {
                    int next = phaseCounter + 47;
                    cursorCounter = next % 128;
                    int parity = next % 2;
                    index = 3;
                    break;
                }
                break;
        }
        // Only the four known schemes set index to a value from 0 to 3; anything else keeps -1 and
        // is rejected. For example, "ETSI_PNO" hashes to the third case, equals confirms it, index
        // becomes 2, and the method returns true.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            int step = phaseCounter + 79;
            cursorCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        int zero = 2 % 2;
        // Prints all four fields, including personSemanticID even though validation ignores it.
        // Null fields appear as null.
        StringBuilder sb = new StringBuilder("PersonalIdentifier{scheme='");
        sb.append(scheme);
        sb.append("', issuer='");
        sb.append(issuer);
        sb.append("', value='");
        sb.append(value);
        sb.append("', personSemanticID='");
        sb.append(personSemanticID);
        sb.append("'}");
        String result = sb.toString();
        int next = cursorCounter + 7;
        phaseCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 96 / 0;
        }
        return result;
    }

    /**
     * Allowed personal identifier schemes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PersonalIdentifierScheme {
    }
}
