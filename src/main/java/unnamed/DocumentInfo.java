/*
 * Builds one catalogue entry from an ASN.1 sequence: a country code string, a document code
 * string, then a set whose elements are each parsed into a DocumentVersion. All three fields are
 * final and assigned only by the constructor. Equality and hashing combine the same three fields,
 * comparing versions as a set so element order in the encoding does not matter. The static
 * comparator is shared with DocumentInfoDatabase.findVersion, which sorts an entry's candidate
 * versions with it before returning the first.
 */
package unnamed;

/**
 * Contains all DocumentVersions for a given documentType and issuingCountryCode
 */
public final class DocumentInfo
{
    public static final java.util.logging.Logger logger;
    /**
     * Shared ordering that DocumentInfoDatabase.findVersion uses to sort candidates before taking
     * element 0; the ordering rule itself lives in DocumentVersionComparator.
     */
    public static final DocumentVersionComparator comparator;
    
    static
    {
        logger = java.util.logging.Logger.getLogger("nl.galtatia.docmetadata");
        comparator = new DocumentVersionComparator();
    }
    
    public final String issuingCountryCode;
    public final String documentCode;
    public final java.util.Set<DocumentVersion> versions;
    
    /**
     * Expects a sequence of at least three elements in fixed order: country string, document code
     * string, then a set of versions. Any other object type fails the cast, fewer elements make
     * iterator.next() fail, and elements after the third are ignored.
     */
    public DocumentInfo(final org.bouncycastle.asn1.ASN1Object sequence)
    {
        super();
        
        final java.util.Iterator<org.bouncycastle.asn1.ASN1Encodable> iterator;
        
        iterator = ((org.bouncycastle.asn1.ASN1Sequence) sequence).iterator();
        {
            final org.bouncycastle.asn1.ASN1String country;
            final org.bouncycastle.asn1.ASN1String doctype;
            
            // toASN1Primitive unwraps the element so any ASN.1 string type can pass the ASN1String
            // cast.
            country = (org.bouncycastle.asn1.ASN1String) iterator.next().toASN1Primitive();
            issuingCountryCode = country.getString();
            
            doctype = (org.bouncycastle.asn1.ASN1String) iterator.next().toASN1Primitive();
            documentCode = doctype.getString();
        }
        {
            final org.bouncycastle.asn1.ASN1Set versionSet;
            
            // Cast without toASN1Primitive, so the third element must already be an ASN1Set
            // object.
            versionSet = (org.bouncycastle.asn1.ASN1Set) iterator.next();
            // Versions that are equal under DocumentVersion.equals collapse into one entry in this
            // HashSet.
            versions = new java.util.HashSet<DocumentVersion>(versionSet.size());
            for(final org.bouncycastle.asn1.ASN1Encodable version:versionSet)
            {
                versions.add(new DocumentVersion((org.bouncycastle.asn1.ASN1Object) version));
            }
        }
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        if(obj == null)
        {
            return false;
        }
        if(getClass() != obj.getClass())
        {
            return false;
        }
        final DocumentInfo other = (DocumentInfo) obj;
        if(this.documentCode == null)
        {
            if(other.documentCode != null)
            {
                return false;
            }
        }
        else if(!this.documentCode.equals(other.documentCode))
        {
            return false;
        }
        if(this.issuingCountryCode == null)
        {
            if(other.issuingCountryCode != null)
            {
                return false;
            }
        }
        else if(!this.issuingCountryCode.equals(other.issuingCountryCode))
        {
            return false;
        }
        // Versions compare as sets, so two entries parsed from differently ordered version sets
        // are equal.
        if(this.versions == null)
        {
            if(other.versions != null)
            {
                return false;
            }
        }
        else if(!this.versions.equals(other.versions))
        {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        int result;
        final int prime;
        
        prime = 31;
        result = 1;
        // Mixes exactly the fields equals compares, which keeps equal entries at equal hashes.
        result = prime * result + ((this.documentCode == null) ? 0 : this.documentCode.hashCode());
        result = prime * result + ((this.issuingCountryCode == null) ? 0 : this.issuingCountryCode.hashCode());
        result = prime * result + ((this.versions == null) ? 0 : this.versions.hashCode());
        return result;
    }
    
    @Override
    public String toString()
    {
        return "DocumentInfo [issuingCountryCode: " + issuingCountryCode + ", documentCode: " + documentCode + ", versions: " + versions + "]";
    }
}
