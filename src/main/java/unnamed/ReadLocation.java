package unnamed;

/**
 * Where a document version's chip lies, by its code in the document metadata.
 */
public enum ReadLocation
{
    ;
    
    /**
     * The codes stand in no file here (the metadata database is the encrypted asset, not decoded),
     * so every code is an invalid one and throws NumberFormatException, as DocumentVersion expects
     * of an unknown code.
     */
    public static ReadLocation fromCode(final int code)
    {
        throw new java.lang.NumberFormatException("Invalid code " + code);
    }
}
