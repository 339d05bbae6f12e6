/*
 * Serializable set of certificate validation settings: a CertificateType plus three check flags.
 * The no-argument constructor takes the class-wide default type, ICAO_MRTD, with every check on.
 * The copy constructor duplicates all four fields.
 */
package unnamed;

import java.io.Serializable;

public final class ValidationOptions implements Serializable {
    static private CertificateType defaultType = CertificateType.ICAO_MRTD;
    private CertificateType type;
    public boolean checkSignature;
    public boolean checkChain;
    public boolean checkExpiry;

    public ValidationOptions() {
        this(defaultType, true, true, true);
    }

    public ValidationOptions(ValidationOptions o) {
        this(o.type, o.checkSignature, o.checkChain, o.checkExpiry);
    }

    private ValidationOptions(CertificateType type, boolean checkSignature, boolean checkChain,
                              boolean checkExpiry) {
        this.type = type;
        this.checkSignature = checkSignature;
        this.checkChain = checkChain;
        this.checkExpiry = checkExpiry;
    }
}
