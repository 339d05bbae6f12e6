/*
 * Maps codes 1 to 4 to the chip support states.
 */
package unnamed;

public enum ChipSupport
{
    SUPPORTED  (1),
    UNSUPPORTED(2),
    NO_CHIP    (3),
    UNKNOWN    (4)
    ;
    
    public final int code;
    
    private ChipSupport(final int code)
    {
        this.code = code;
    }
    
    /**
     * Scans values() linearly; any other code, including 0, throws NumberFormatException rather
     * than returning null.
     */
    public static ChipSupport fromCode(final int code)
    {
        for(final ChipSupport support:values())
        {
            if(support.code == code)
            {
                return support;
            }
        }
        throw new java.lang.NumberFormatException("Invalid code " + code);
    }
}
