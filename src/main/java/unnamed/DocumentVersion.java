/*
 * Decodes one ASN.1 sequence of tagged fields into a version record: EDL number, first-issued and
 * invalid date strings, chip support, read location, an extended-length fallback flag, a set of
 * DateRange validity rules, access-control settings and two bit strings. Only tagged elements
 * reach the fields; untagged sets are parsed and dropped and any other element aborts
 * construction. isValidOn, called by DocumentInfoDatabase, asks findMatchingDate for a date from
 * the first DateRange whose age bounds fit, then checks that date against the first-issued and
 * invalid dates. equals and hashCode cover every field so instances work inside the HashSet held
 * by DocumentInfo.
 */
package unnamed;

import java.io.Serializable;
import java.text.ParseException;

/**
 * Represents a series of validity-ranges (date, age) for a document
 */
public final class DocumentVersion implements Serializable
{
    private static java.util.logging.Logger logger;
    
    static
    {
        logger = java.util.logging.Logger.getLogger("nl.galtatia.docmetadata");
    }
    
    /**
     * Unsigned value of tag 1's first octet, 0 to 255, or -1 when the tag is absent.
     */
    public final int edlVersionNumber;
    /**
     * Tag 2; isValidOn parses it as yyyyMMdd and treats an unparsable value as absent after
     * logging a warning.
     */
    public final String firstIssuedDate;
    /**
     * Tag 3, assigned only when present and otherwise left null; isValidOn uses it as an exclusive
     * upper bound, and only when the validity set is non-empty.
     */
    private String invalidDate;
    public final ChipSupport chipSupport;
    public final ReadLocation readLocation;
    public final Boolean isExtendedLengthAPDUFallbackSupported;
    /**
     * Never null once construction finishes: the ranges from tag 8, otherwise an empty immutable
     * set.
     */
    private java.util.Set<DateRange> validity;
    /**
     * Tag 9, left null when absent.
     */
    private AccessControlLimitation accessControlLimitationIOS;
    public final AccessControlLimitation accessControlLimitationAndroid;
    /**
     * Tag 11 decoded through AccessControlSupport.fromCode, left null when absent.
     */
    private AccessControlSupport accessControlSupport;
    /**
     * Bytes of the tag 12 bit string, or null when absent.
     */
    public final byte[] nfcReadLocationBits;
    /**
     * Bytes of the tag 13 bit string, or null when absent.
     */
    public final byte[] accessControlSupportBits;
    
    /**
     * Collects tagged elements into a map keyed by tag number, then reads tags 1 to 5 and 7 to 13;
     * tag 6 and any other number are ignored. A later element with the same tag number replaces an
     * earlier one, and tags of any class are keyed by number alike.
     */
    public DocumentVersion(final org.bouncycastle.asn1.ASN1Object sequence)
    {
        super();
        
        final java.util.Iterator<org.bouncycastle.asn1.ASN1Encodable> iterator;
        
        iterator = ((org.bouncycastle.asn1.ASN1Sequence) sequence).iterator();
        {
            final java.util.Map<Integer, org.bouncycastle.asn1.ASN1Encodable> tagMap;
            
            tagMap = new java.util.HashMap<Integer, org.bouncycastle.asn1.ASN1Encodable>();
            
            while(iterator.hasNext())
            {
                final org.bouncycastle.asn1.ASN1Encodable entry;
                
                entry = iterator.next();
                if(entry instanceof org.bouncycastle.asn1.ASN1TaggedObject)
                {
                    final org.bouncycastle.asn1.ASN1TaggedObject taggedObject;
                    final int tagNo;
                    
                    taggedObject = org.bouncycastle.asn1.ASN1TaggedObject.getInstance(entry);
                    tagNo = taggedObject.getTagNo();
                    // Tag 8 is read as implicitly tagged, so its contents are rebuilt as a
                    // universal SET; every other tag keeps its base object.
                    if(tagNo == 8 && taggedObject.getTagClass() == org.bouncycastle.asn1.BERTags.CONTEXT_SPECIFIC)
                    {
                        tagMap.put(Integer.valueOf(tagNo), taggedObject.getBaseUniversal(false, org.bouncycastle.asn1.BERTags.SET));
                    }
                    else
                    {
                        tagMap.put(Integer.valueOf(tagNo), taggedObject.getBaseObject());
                    }
                }
                else if(entry instanceof org.bouncycastle.asn1.ASN1Set)
                {
                    logger.warning("Found untagged set in document version");
                    
                    final java.util.List<? extends org.bouncycastle.asn1.ASN1Encodable> dunnoWhyISetIsntGeneric;
                    final java.util.Set<DateRange> dateRanges;
                    
                    // Untagged validity sets are parsed but not used
                    dunnoWhyISetIsntGeneric = Asn1Decoder.toList((org.bouncycastle.asn1.ASN1Set) entry);
                    dateRanges = new java.util.HashSet<DateRange>();
                    for(final org.bouncycastle.asn1.ASN1Encodable encodable:dunnoWhyISetIsntGeneric)
                    {
                        dateRanges.add(new DateRange((org.bouncycastle.asn1.ASN1Object) encodable));
                    }
                    
                    // The parse above still runs, so a malformed untagged set fails the whole
                    // constructor even though its result is dropped.
                    continue;
                }
                else
                {
                    // This exception propagates through the DocumentInfo and DocumentInfoDatabase
                    // constructors, aborting the whole database load.
                    throw new IllegalArgumentException("Unexpected object " + entry.getClass().getCanonicalName());
                }
            }
            
            if(tagMap.get(Integer.valueOf(1)) != null)
            {
                // Only the first octet is used and masked with 255, so a byte 0xFF gives 255
                // rather than -1; an empty octet string throws ArrayIndexOutOfBoundsException.
                edlVersionNumber = ((org.bouncycastle.asn1.ASN1OctetString) tagMap.get(Integer.valueOf(1))).getOctets()[0] & 255;
            }
            else
            {
                edlVersionNumber = -1;
            }
            if(tagMap.get(Integer.valueOf(2)) != null)
            {
                firstIssuedDate = Asn1Decoder.decodeString(tagMap.get(Integer.valueOf(2)));
            }
            else
            {
                firstIssuedDate = null;
            }
            if(tagMap.get(Integer.valueOf(3)) != null)
            {
                invalidDate = Asn1Decoder.decodeString(tagMap.get(Integer.valueOf(3)));
            }
            if(tagMap.get(Integer.valueOf(4)) != null)
            {
                // ChipSupport.fromCode throws NumberFormatException for any code outside 1 to 4.
                chipSupport = ChipSupport.fromCode(Asn1Decoder.decodeInt(tagMap.get(Integer.valueOf(4))));
            }
            else
            {
                chipSupport = null;
            }
            if(tagMap.get(Integer.valueOf(5)) != null)
            {
                readLocation = ReadLocation.fromCode(Asn1Decoder.decodeInt(tagMap.get(Integer.valueOf(5))));
            }
            else
            {
                readLocation = null;
            }
            if(tagMap.get(Integer.valueOf(7)) != null)
            {
                final org.bouncycastle.asn1.ASN1Encodable primitive; //May be contained in an octet
                
                primitive = tagMap.get(Integer.valueOf(7));
                // Accepts a real BOOLEAN or an octet string whose first byte decides the value, so
                // 0x01 gives TRUE and 0x00 gives FALSE; any other type is rejected.
                if(primitive instanceof org.bouncycastle.asn1.ASN1Boolean)
                {
                    isExtendedLengthAPDUFallbackSupported = ((org.bouncycastle.asn1.ASN1Boolean) primitive).isTrue();
                }
                else if(primitive instanceof org.bouncycastle.asn1.ASN1OctetString)
                {
                    isExtendedLengthAPDUFallbackSupported = Boolean.valueOf((((org.bouncycastle.asn1.ASN1OctetString) primitive).getOctets()[0] & 255) != 0);
                }
                else
                {
                    throw new IllegalArgumentException("Could not decode boolean from " + primitive);
                }
            }
            else
            {
                isExtendedLengthAPDUFallbackSupported = null;
            }
            if(tagMap.get(Integer.valueOf(8)) != null)
            {
                if(validity != null)
                {
                    logger.warning("Overwriting validity");
                }
                
                final java.util.List<? extends org.bouncycastle.asn1.ASN1Encodable> dunnoWhyISetIsntGeneric;
                final java.util.Set<DateRange> dateRanges;
                
                dunnoWhyISetIsntGeneric = Asn1Decoder.toList((org.bouncycastle.asn1.ASN1Object) tagMap.get(Integer.valueOf(8)));
                dateRanges = new java.util.HashSet<DateRange>();
                for(final org.bouncycastle.asn1.ASN1Encodable encodable:dunnoWhyISetIsntGeneric)
                {
                    dateRanges.add(new DateRange((org.bouncycastle.asn1.ASN1Object) encodable));
                }
                
                validity = dateRanges;
            }
            // Guarantees a non-null set, which isValidOn relies on when it calls ranges.isEmpty().
            if(validity == null)
            {
                validity = java.util.Collections.emptySet();
            }
            if(tagMap.get(Integer.valueOf(9)) != null)
            {
                accessControlLimitationIOS = AccessControlLimitation.fromCode(Asn1Decoder.decodeInt(tagMap.get(Integer.valueOf(9))));
            }
            if(tagMap.get(Integer.valueOf(10)) != null)
            {
                accessControlLimitationAndroid = AccessControlLimitation.fromCode(Asn1Decoder.decodeInt(tagMap.get(Integer.valueOf(10))));
            }
            else
            {
                accessControlLimitationAndroid = null;
            }
            if(tagMap.get(Integer.valueOf(11)) != null)
            {
                // Codes outside 0 to 15 throw NumberFormatException.
                accessControlSupport = AccessControlSupport.fromCode(Asn1Decoder.decodeInt(tagMap.get(Integer.valueOf(11))));
            }
            if(tagMap.get(Integer.valueOf(12)) != null)
            {
                nfcReadLocationBits = Asn1Decoder.decodeBitString(tagMap.get(Integer.valueOf(12)));
            }
            else
            {
                nfcReadLocationBits = null;
            }
            if(tagMap.get(Integer.valueOf(13)) != null)
            {
                accessControlSupportBits = Asn1Decoder.decodeBitString(tagMap.get(Integer.valueOf(13)));
            }
            else
            {
                accessControlSupportBits = null;
            }
        }
    }
    
    /**
     * Finds a matching date given an "on date" (pickAfter) and birthday using the validity ranges of this version
     * @param pickAfter Date of check
     * @param birthDate Birthday to compare against
     * @return {@link java.util.Date} that should match validity ruleset of this version
     */
    public final java.util.Date findMatchingDate(final java.util.Date pickAfter, final java.util.Date birthDate)
    {
        java.util.Date theDate;
        
        theDate = null;
        if(pickAfter != null && birthDate != null)
        {
            final java.util.Calendar birthCal;
            
            // birthCal is set from pickAfter, not birthDate; the age below is measured from this
            // date forward to the shifted birthDate.
            birthCal = java.util.Calendar.getInstance();
            birthCal.setTime(pickAfter);
            // validity is a HashSet, so when several ranges fit, which one wins depends on hash
            // iteration order rather than encoding order.
            for(final DateRange dr:validity)
            {
                int m;
                final java.util.Calendar c;
                final java.util.Calendar correctDate;
                int age;
                
                m = 0;
                if(dr.period != null)
                {
                    // The range's period shifts birthDate back by whole months; a period of 1 year
                    // 6 months gives m = 18.
                    m = dr.period.years * 12 + dr.period.months;
                }
                
                c = java.util.Calendar.getInstance();
                c.setTime(birthDate);
                c.add(java.util.Calendar.MONTH, -m);
                correctDate = c;
                
                // Year difference between the shifted date and pickAfter, lowered by one when
                // pickAfter's month and day come later in the year. With pickAfter on 15 March of
                // year Y and a shifted date of 10 March of Y+20, age starts at 20 and drops to 19
                // because 15 > 10.
                age = correctDate.get(java.util.Calendar.YEAR) - birthCal.get(java.util.Calendar.YEAR);
                if(birthCal.get(java.util.Calendar.MONTH) > correctDate.get(java.util.Calendar.MONTH) || (birthCal.get(java.util.Calendar.MONTH) == correctDate.get(java.util.Calendar.MONTH) && birthCal.get(java.util.Calendar.DAY_OF_MONTH) > correctDate.get(java.util.Calendar.DAY_OF_MONTH)))
                {
                    age--;
                }
                // A negative minAge or maxAge leaves that bound open; both bounds are inclusive.
                if(dr.minAge < 0 || age >= dr.minAge)
                {
                    if(dr.maxAge < 0 || age <= dr.maxAge)
                    {
                        // c and correctDate are the same Calendar, so the returned date is
                        // birthDate shifted back by the range's period.
                        theDate = c.getTime();
                        break;//Found first match
                    }
                }
            }
        }
        // Null when either argument is null, validity is empty, or no range's age bounds fit.
        return theDate;
    }
    
    /**
     * With no validity ranges, only checks that birthDate is strictly after the first-issued date,
     * accepting outright when either is missing. Otherwise findMatchingDate must return a date
     * that is on or after the first-issued date and strictly before the invalid date.
     */
    public final boolean isValidOn(final java.util.Date pickAfter, final java.util.Date birthDate)
    {
        final java.text.DateFormat formatter;
        final java.util.Set<DateRange> ranges;
        java.util.Date dateLimit; //Invalid-date
        java.util.Date firstIssued;
        
        formatter = new java.text.SimpleDateFormat("yyyyMMdd");
        ranges = validity;
        dateLimit = null;
        if(firstIssuedDate != null)
        {
            try
            {
                firstIssued = formatter.parse(firstIssuedDate);
            }
            catch(ParseException e)
            {
                logger.warning("Unable to parse first issued date: "+firstIssuedDate);
                firstIssued = null;
            }
        }
        else
        {
            firstIssued = null;
        }
        // invalidDate is never read on this path, so a version without ranges ignores tag 3.
        if(ranges.isEmpty())
        {
            if(birthDate != null && firstIssued != null)
            {
                // If no range and first issued date is available, then the last option is to
                // verify if not before this date
                return birthDate.after(firstIssued);
            }
            return true; // Valid, since no range, and cannot match first issued date
        }
        else if(invalidDate != null)
        {
            try
            {
                dateLimit = formatter.parse(invalidDate);
            }
            catch(ParseException e)
            {
                // An unparsable invalidDate leaves dateLimit null, which removes the upper bound
                // rather than rejecting the version.
                logger.warning("Unable to parse invalid date: "+invalidDate);
            }
        }
        
        final java.util.Date matchingDate;
        
        // A null result, including when pickAfter or birthDate is null, makes the version invalid.
        matchingDate = this.findMatchingDate(pickAfter, birthDate);
        if(matchingDate != null)
        {
            if(firstIssued != null && matchingDate.before(firstIssued))
            {
                return false;
            }
            // The limit is exclusive: a matching date equal to invalidDate already fails.
            if(dateLimit != null && (matchingDate.equals(dateLimit) || matchingDate.after(dateLimit)))
            {
                return false;
            }
            return true;
        }
        
        return false;
    }

    /**
     * Compares every field, arrays by content and enums by identity; hashCode mixes the same
     * twelve fields, so a field added to one must be added to the other.
     */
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
        final DocumentVersion other = (DocumentVersion) obj;
        if(this.chipSupport != other.chipSupport)
        {
            return false;
        }
        if(this.edlVersionNumber != other.edlVersionNumber)
        {
            return false;
        }
        if(this.firstIssuedDate == null)
        {
            if(other.firstIssuedDate != null)
            {
                return false;
            }
        }
        else if(!this.firstIssuedDate.equals(other.firstIssuedDate))
        {
            return false;
        }
        if(this.invalidDate == null)
        {
            if(other.invalidDate != null)
            {
                return false;
            }
        }
        else if(!this.invalidDate.equals(other.invalidDate))
        {
            return false;
        }
        if(this.isExtendedLengthAPDUFallbackSupported == null)
        {
            if(other.isExtendedLengthAPDUFallbackSupported != null)
            {
                return false;
            }
        }
        else if(!this.isExtendedLengthAPDUFallbackSupported.equals(other.isExtendedLengthAPDUFallbackSupported))
        {
            return false;
        }
        if(this.readLocation != other.readLocation)
        {
            return false;
        }
        if(this.validity == null)
        {
            if(other.validity != null)
            {
                return false;
            }
        }
        else if(!this.validity.equals(other.validity))
        {
            return false;
        }
        if(this.accessControlLimitationIOS != other.accessControlLimitationIOS)
        {
            return false;
        }
        if(this.accessControlLimitationAndroid != other.accessControlLimitationAndroid)
        {
            return false;
        }
        if(this.accessControlSupport != other.accessControlSupport)
        {
            return false;
        }
        if(java.util.Arrays.equals(this.nfcReadLocationBits, other.nfcReadLocationBits) != true)
        {
            return false;
        }
        if(java.util.Arrays.equals(this.accessControlSupportBits, other.accessControlSupportBits) != true)
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime;
        int result;
        
        prime = 31;
        result = 1;
        result = prime * result + ((this.chipSupport == null) ? 0 : this.chipSupport.hashCode());
        result = prime * result + this.edlVersionNumber;
        result = prime * result + ((this.firstIssuedDate == null) ? 0 : this.firstIssuedDate.hashCode());
        result = prime * result + ((this.invalidDate == null) ? 0 : this.invalidDate.hashCode());
        result = prime * result + ((this.isExtendedLengthAPDUFallbackSupported == null) ? 0 : this.isExtendedLengthAPDUFallbackSupported.hashCode());
        result = prime * result + ((this.readLocation == null) ? 0 : this.readLocation.hashCode());
        // A set's hash is the sum of its elements' hashes, so this depends on DateRange.hashCode
        // agreeing with its equals.
        result = prime * result + ((this.validity == null) ? 0 : this.validity.hashCode());
        result = prime * result + ((this.accessControlLimitationIOS == null) ? 0 : this.accessControlLimitationIOS.hashCode());
        result = prime * result + ((this.accessControlLimitationAndroid == null) ? 0 : this.accessControlLimitationAndroid.hashCode());
        result = prime * result + ((this.accessControlSupport == null) ? 0 : this.accessControlSupport.hashCode());
        result = prime * result + ((this.nfcReadLocationBits == null) ? 0 : java.util.Arrays.hashCode(this.nfcReadLocationBits));
        result = prime * result + ((this.accessControlSupportBits == null) ? 0 : java.util.Arrays.hashCode(this.accessControlSupportBits));
        return result;
    }

    @Override
    public String toString()
    {
        // Bit arrays are printed element by element as signed bytes.
        return "DocumentVersion [edlVersionNumber: " + edlVersionNumber + ", firstIssuedDate: " + (firstIssuedDate == null ? "null" : firstIssuedDate) + ", invalidDate: " + (invalidDate == null ? "null" : invalidDate) + ", chipSupport: " + chipSupport + ", readLocation: " + readLocation + ", isExtendedLengthAPDUFallbackSupported: " + isExtendedLengthAPDUFallbackSupported + ", validity: " + validity + ", accessControlLimitationIOS: " + accessControlLimitationIOS + ", accessControlLimitationAndroid: " + accessControlLimitationAndroid + ", accessControlSupport: " + accessControlSupport + ", nfcReadLocationBits: " + java.util.Arrays.toString(nfcReadLocationBits) + ", accessControlSupportBits: " + java.util.Arrays.toString(accessControlSupportBits) + "]";
    }
}
