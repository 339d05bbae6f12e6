package unnamed;

import java.io.Serializable;

/**
 * One validity range of a document version: the period of validity and the ages of the holder it
 * applies to (a negative age leaves that side open).
 */
public final class DateRange implements Serializable
{
    public final ValidityDuration period;
    public final int minAge;
    public final int maxAge;
    
    /**
     * The ASN.1 layout of a range stands in no file here (the metadata database is the encrypted
     * asset, not decoded, and the document server's metadata answer is not shown), so every range
     * is refused as an unexpected object; DocumentVersion then throws as for a malformed range.
     */
    public DateRange(final org.bouncycastle.asn1.ASN1Object sequence)
    {
        super();
        
        throw new IllegalArgumentException("Unexpected object " + sequence.getClass().getCanonicalName());
    }
}
