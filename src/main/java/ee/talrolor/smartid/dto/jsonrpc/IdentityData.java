/*
 * Carries a person's surname, given name and a nested PersonalIdentifier. isValid holds only when
 * both names are non-empty and the identifier is present and itself passes
 * PersonalIdentifier.isValid, so the record's validity depends on that nested check. toString
 * prints the identifier through its own string conversion. The methods also update the static
 * counters indexCounter and toggleSeed, which all instances share.
 */
package ee.talrolor.smartid.dto.jsonrpc;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Identity data of a person: personal identifier, surname and given name.
 */
public class IdentityData implements Serializable {
    // Counters stepped on every call; their parity decides the guarded branches.
    private static int indexCounter;
    private static final long serialVersionUID = 4638977505348409528L;
    /**
     * Starts at 1 while indexCounter starts at 0, so the two counters begin with different parity.
     */
    private static int toggleSeed = 1;
    private String surname;
    /**
     * May be null; isValid returns false for that case instead of throwing.
     */
    private PersonalIdentifier id;
    private String givenName;

    public String getGivenName() {
        int zero = 2 % 2;
        int current = indexCounter;
        int next = current + 71;
        toggleSeed = next % 128;
        String name;
        if (next % 2 == 0) {
            name = this.givenName;
            int trap = 68 / 0;
        } else {
            name = this.givenName;
        }
        current += 15;
        toggleSeed = current % 128;
        if (current % 2 == 0) {
            int trap = 72 / 0;
        }
        return name;
    }

    public PersonalIdentifier getId() {
        int zero = 2 % 2;
        int next = toggleSeed + 111;
        indexCounter = next % 128;
        int parity = next % 2;
        PersonalIdentifier personalIdentifier = this.id;
        if (parity != 0) {
            int trap = 5 / 0;
        }
        return personalIdentifier;
    }

    public String getSurname() {
        int zero = 2 % 2;
        int next = toggleSeed + 73;
        int current = indexCounter = next % 128;
        int parity = next % 2;
        String name = this.surname;
        int step = current + 115;
        toggleSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return name;
    }

    public boolean isValid() {
        int zero = 2 % 2;
        int next = indexCounter + 89;
        toggleSeed = next % 128;
        if (next % 2 == 0) {
            TextUtils.isEmpty(this.surname);
            ((Object) null).hashCode();
            throw null;
        }
        // Both names must be non-empty before the identifier is consulted, so an empty surname
        // returns false without touching id.
        if (!TextUtils.isEmpty(this.surname) && !TextUtils.isEmpty(this.givenName)) {
            int step = toggleSeed + 125;
            indexCounter = step % 128;
            int stepParity = step % 2;
            PersonalIdentifier personalIdentifier = this.id;
            // The null check guards the nested call. An identifier with an unknown scheme, an
            // empty issuer or value, or a value over the byte limit makes the whole record
            // invalid.
            if (personalIdentifier != null && personalIdentifier.isValid()) {
                int last = toggleSeed + 91;
                indexCounter = last % 128;
                int lastParity = last % 2;
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public String toString() {
        int zero = 2 % 2;
        StringBuilder sb = new StringBuilder("IdentityData{id=");
        // Appended through string conversion, so a null identifier prints as null and a present
        // one uses PersonalIdentifier.toString.
        sb.append(id);
        sb.append(", surname='");
        sb.append(surname);
        sb.append("', givenName='");
        sb.append(givenName);
        sb.append("'}");
        String result = sb.toString();
        int next = toggleSeed + 37;
        indexCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }
}
