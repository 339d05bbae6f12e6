package unnamed;

/**
 * Access control that a document version is known not to offer, by its code in the document
 * metadata.
 */
public enum AccessControlLimitation
{
    ;
    
    /**
     * The codes stand in no file here (the metadata database is the encrypted asset, not decoded),
     * so every code is an invalid one and throws NumberFormatException, as DocumentVersion expects
     * of an unknown code.
     */
    public static AccessControlLimitation fromCode(final int code)
    {
        throw new java.lang.NumberFormatException("Invalid code " + code);
    }
}
