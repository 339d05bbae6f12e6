/*
 * Wraps an ASN.1 sequence and reads an algorithm identifier and a version number out of fixed
 * positions in its nested sequences. Any failure while reading is logged and turned into null or
 * -1, so toString never throws because of malformed input.
 */
package unnamed;

import java.util.logging.Level;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;

public class SecurityObjectInfo {
    protected ASN1Sequence sequence;

    private static java.util.logging.Logger logger = java.util.logging.Logger.getLogger("nl.galtatia.euedl.lds");

    private ASN1ObjectIdentifier getAlgorithmOid() {
        try {
            // Expects element 0 to be a sequence whose first element is an object identifier. A
            // null sequence, from the no-argument constructor, or a mismatched type lands in the
            // catch.
            return (ASN1ObjectIdentifier) ((ASN1Sequence) sequence.getObjectAt(0)).getObjectAt(0);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Unexpected exception", e);
        }
        return null;
    }

    public final int getVersion() {
        try {
            // Reads element 0, then its element 1, then that sequence's element 1, as an integer.
            // intValue() keeps only the low 32 bits of a larger value.
            return ((ASN1Integer) ((ASN1Sequence) ((ASN1Sequence) sequence.getObjectAt(0)).getObjectAt(1)).getObjectAt(1))
                    .getValue().intValue();
        } catch (Exception e) {
            logger.log(Level.WARNING, "Unexpected exception", e);
        }
        return -1;
    }

    @Override
    public String toString() {
        int version = getVersion();
        ASN1ObjectIdentifier oid = getAlgorithmOid();
        // With a null or malformed sequence this produces "SOI DG-1, id: null".
        return "SOI DG" + version + ", " + "id: " + (oid == null ? null : oid.getId());
    }

    public SecurityObjectInfo() {
    }

    public SecurityObjectInfo(ASN1Sequence sequence) {
        this.sequence = sequence;
    }
}
