/*
 * Holds a duration in whole years and months read from an ASN.1 sequence of tagged elements, and
 * compares durations by their total month count. The constructor collects the tagged elements by
 * tag number, then decodes tags 1 and 2 through Asn1Decoder.decodeInt. compareTo, equals and
 * hashCode all use years * 12 + months, so 1 year 0 months and 0 years 12 months are equal and
 * hash alike, while toString still prints the two fields separately.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.HashMap;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;

public final class ValidityDuration implements Comparable, Serializable {
    public final int years;
    public final int months;

    @Override
    public int compareTo(Object object) {
        // The cast throws ClassCastException for an argument of another type, and a null argument
        // throws NullPointerException.
        ValidityDuration other = (ValidityDuration) object;

        // Totals decide the order, e.g. 1 year 3 months is 15 and 0 years 18 months is 18, so the
        // result is -1.
        int one = years * 12 + months;
        int two = other.years * 12 + other.months;

        if (one < two) {
            return -1;
        }

        if (one > two) {
            return 1;
        }

        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) {
            return false;
        }

        ValidityDuration other = (ValidityDuration) object;

        int one = years * 12 + months;
        int two = other.years * 12 + other.months;

        return one == two;

    }

    @Override
    public int hashCode() {
        final int prime = 31;

        int result = 1;
        // Hashing the same month total that equals compares keeps equal durations in the same hash
        // bucket, as the equals contract requires.
        result = prime * result + (years * 12 + months);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ValidityDuration [");
        builder.append("years: ").append(years).append(", ");
        builder.append("months: ").append(months);
        builder.append("]");
        return builder.toString();
    }

    public ValidityDuration(ASN1Object object) {
        // The cast requires a sequence; any other object throws ClassCastException here.
        AbstractMap<Integer, ASN1Encodable> params = new HashMap<>(((ASN1Sequence) object).size());
        for (ASN1Encodable element : (ASN1Sequence) object) {
            // Every element must be tagged, because its tag number is the only thing that says
            // which field it fills.
            if (!(element instanceof ASN1TaggedObject)) {
                throw new IllegalArgumentException("Unexpected element type in sequence " + element.getClass().getCanonicalName());
            }

            ASN1TaggedObject tagged = ASN1TaggedObject.getInstance(element);
            // A repeated tag number overwrites the earlier entry, so the last occurrence wins;
            // tags other than 1 and 2 are stored but never read.
            params.put(tagged.getTagNo(), tagged.getBaseObject());
        }

        // Tag 1 holds the years, tag 2 the months; a missing tag counts as zero
        if (params.containsKey(1) == true) {
            years = Asn1Decoder.decodeInt(params.get(1));
        } else {
            years = 0;
        }

        if (params.containsKey(2) == true) {
            months = Asn1Decoder.decodeInt(params.get(2));
        } else {
            months = 0;
        }
    }
}
