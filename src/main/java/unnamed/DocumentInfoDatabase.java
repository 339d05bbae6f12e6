/*
 * Reads one ASN.1 object from a stream into a list of DocumentInfo entries, accepting two layouts:
 * a bare sequence of entries, or a pair of a timestamp and a sequence of entries. The stream is
 * closed whatever happens during parsing. findVersion first narrows entries by document code and
 * country through matchLabels, then picks versions either by an explicit EDL number or by validity
 * for a pair of six-digit dates. Candidates of each entry are sorted with DocumentInfo.comparator,
 * and the first version of the first entry with any candidate is returned; null means nothing
 * matched or the dates could not be parsed.
 */
package unnamed;

import java.io.IOException;
import java.text.ParseException;
import java.util.logging.Level;

/**
 * Main class used for setting up the database and querying for a document version.
 */
public final class DocumentInfoDatabase
{
    private static java.util.logging.Logger logger;
    
    static
    {
        logger = java.util.logging.Logger.getLogger("nl.galtatia.docmetadata");
    }
    
    /**
     * Decoded from the first element by Asn1Util.decodeLong in the wrapped layout, or -1 in the
     * bare layout; toString prints "-" for any negative value.
     */
    public final long creationTimestamp;
    /**
     * Filled once by the constructor and only read afterwards; its order decides which entry
     * findVersion tries first.
     */
    private java.util.List<DocumentInfo> documentInfos;
    
    public DocumentInfoDatabase(java.io.InputStream source) throws java.io.IOException
    {
        super();
        
        final org.bouncycastle.asn1.ASN1InputStream asn1Stream;
        
        // An existing ASN1InputStream is used as is rather than wrapped again; either way the
        // finally block closes it, and with it the caller's stream.
        if(source instanceof org.bouncycastle.asn1.ASN1InputStream)
        {
            asn1Stream = (org.bouncycastle.asn1.ASN1InputStream) source;
        }
        else
        {
            asn1Stream = new org.bouncycastle.asn1.ASN1InputStream(source);
        }
        try
        {
            final org.bouncycastle.asn1.ASN1Sequence asn1Sequence;
            final org.bouncycastle.asn1.ASN1Encodable objectAt0;
            
            // Only the first object is read; anything other than a sequence fails the cast with
            // ClassCastException.
            asn1Sequence = (org.bouncycastle.asn1.ASN1Sequence) asn1Stream.readObject();
            objectAt0 = asn1Sequence.getObjectAt(0);
            // The layout is chosen by the type of element 0: a nested sequence means the top level
            // is itself the list of entries with no timestamp, anything else is taken as the
            // timestamp and element 1 must hold the entries.
            if(objectAt0 instanceof org.bouncycastle.asn1.ASN1Sequence)
            {
                final java.util.List<DocumentInfo> infos;
                
                creationTimestamp = -1;
                infos = new java.util.ArrayList<DocumentInfo>(asn1Sequence.size());
                for(final org.bouncycastle.asn1.ASN1Encodable entry:asn1Sequence)
                {
                    infos.add(new DocumentInfo((org.bouncycastle.asn1.ASN1Object) entry));
                }
                documentInfos = infos;
            }
            else
            {
                final org.bouncycastle.asn1.ASN1Sequence documents;
                final java.util.List<DocumentInfo> infos;
                
                creationTimestamp = Asn1Util.decodeLong(objectAt0);
                documents = (org.bouncycastle.asn1.ASN1Sequence) asn1Sequence.getObjectAt(1);
                infos = new java.util.ArrayList<DocumentInfo>(documents.size());
                for(final org.bouncycastle.asn1.ASN1Encodable entry:documents)
                {
                    infos.add(new DocumentInfo((org.bouncycastle.asn1.ASN1Object) entry));
                }
                documentInfos = infos;
            }
        }
        finally
        {
            // Close errors are logged at FINE and swallowed, so they neither hide an exception
            // thrown while parsing nor fail a parse that succeeded.
            try
            {
                asn1Stream.close();
            }
            catch(IOException e)
            {
                logger.log(Level.FINE, "Error closing stream", e);
            }
        }
    }
    
    @Override
    public String toString()
    {
        return "DocumentInfoDatabase [Creation timestamp: " + (creationTimestamp >= 0 ? creationTimestamp : "-") + "Document-infos: " + documentInfos.size() + "]";
    }
    
    /**
     * Keeps entries whose document code and country both match. A pair matches when both are the
     * same reference, including both null, or when after turning '<' into spaces and trimming they
     * are equal ignoring case, so "P<" matches "p". A null argument matches only a null field.
     */
    private java.util.List<DocumentInfo> matchLabels(final String typeCode, final String countryCode)
    {
        final java.util.List<DocumentInfo> matchingInfos;
        
        matchingInfos = new java.util.ArrayList<DocumentInfo>(documentInfos.size());
        for(final DocumentInfo info:documentInfos)
        {
            if(typeCode == info.documentCode || (typeCode != null && info.documentCode != null && typeCode.replace("<", " ").trim().equalsIgnoreCase(info.documentCode.replace("<", " ").trim())))
            {
                if(countryCode == info.issuingCountryCode || (countryCode != null && info.issuingCountryCode != null && countryCode.replace("<", " ").trim().equalsIgnoreCase(info.issuingCountryCode.replace("<", " ").trim())))
                {
                    matchingInfos.add(info);
                }
            }
        }
        return matchingInfos;
    }
    
    /**
     * A negative edlNumber selects by date: pickAfter and birthDate must both be non-null
     * six-character yyMMdd strings, otherwise null is returned. A non-negative edlNumber ignores
     * both dates and matches edlVersionNumber exactly.
     */
    public final DocumentVersion findVersion(final int edlNumber, final String typeCode, final String countryCode, final String pickAfter, final String birthDate)
    {
        if(edlNumber < 0)
        {
            final java.util.List<DocumentInfo> infos;
            
            infos = this.matchLabels(typeCode, countryCode);
            if(pickAfter != null && birthDate != null)
            {
                try
                {
                    final java.util.Date start;
                    final java.util.Date end;
                    
                    // A wrong length is sent to the same catch as an unparsable date, which logs a
                    // warning and falls through to return null.
                    if(pickAfter.length() != 6)
                    {
                        throw new ParseException("Unexpected length", 0);
                    }
                    else
                    {
                        final java.util.Calendar c;
                        final java.text.SimpleDateFormat f;
                        
                        c = java.util.Calendar.getInstance();
                        f = new java.text.SimpleDateFormat("yyMMdd");
                        // With the two-digit-year window starting 100 years back, pickAfter always
                        // resolves into the last hundred years.
                        c.add(java.util.Calendar.YEAR, -100);
                        f.set2DigitYearStart(c.getTime());
                        start = f.parse(pickAfter);
                    }
                    if(birthDate.length() != 6)
                    {
                        throw new ParseException("Unexpected length", 0);
                    }
                    else
                    {
                        final java.util.Calendar c;
                        final java.text.SimpleDateFormat f;
                        
                        c = java.util.Calendar.getInstance();
                        f = new java.text.SimpleDateFormat("yyMMdd");
                        // This window starts only 30 years back, so birthDate's two-digit years
                        // land between 30 years ago and 70 years ahead; a year more than 30 years
                        // in the past is read as a future one.
                        c.add(java.util.Calendar.YEAR, -30);
                        f.set2DigitYearStart(c.getTime());
                        end = f.parse(birthDate);
                    }
                    
                    // Returns from inside the loop, so later entries are consulted only when every
                    // earlier one has no version valid for these dates.
                    for(final DocumentInfo info:infos)
                    {
                        final java.util.List<DocumentVersion> list2;
                        
                        list2 = new java.util.ArrayList<DocumentVersion>(info.versions.size());
                        for(final DocumentVersion docVer:info.versions)
                        {
                            // The parsed pickAfter and birthDate are handed to isValidOn in that
                            // order.
                            if(docVer.isValidOn(start, end))
                            {
                                list2.add(docVer);
                            }
                        }
                        // Sort list2 and take the first version of the first document with a match
                        if(!list2.isEmpty())
                        {
                            java.util.Collections.sort(list2, DocumentInfo.comparator);
                            return list2.get(0);
                        }
                    }
                }
                catch(ParseException e)
                {
                    logger.log(Level.WARNING, "Error parsing date", e);
                }
            }
        }
        else
        {
            for(final DocumentInfo info:this.matchLabels(typeCode, countryCode))
            {
                final java.util.List<DocumentVersion> list2;
                
                list2 = new java.util.ArrayList<DocumentVersion>(info.versions.size());
                for(final DocumentVersion docVer:info.versions)
                {
                    // Versions without tag 1 hold -1 and never match here, because edlNumber is
                    // non-negative in this branch.
                    if(docVer.edlVersionNumber == edlNumber)
                    {
                        list2.add(docVer);
                    }
                }
                // Sort list2 and take the first version of the first document with a match
                if(!list2.isEmpty())
                {
                    java.util.Collections.sort(list2, DocumentInfo.comparator);
                    return list2.get(0);
                }
            }
        }
        // Reached when no entry matches the labels, no version qualifies, or the dates fail to
        // parse, so callers must handle null.
        return null;
    }
}
