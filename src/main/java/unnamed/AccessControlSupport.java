/*
 * Enumerates sixteen combinations whose codes form a four-bit mask: 8 for BAC, 4 for PACE, 2 for
 * IOS_READID_PACE and 1 for IOS_NATIVE_PACE, so BAC_PACE is 8 + 4 = 12 and 15 sets all four.
 */
package unnamed;

public enum AccessControlSupport
{
    NONE                         (0),
    IOS_NATIVE_PACE              (1),
    IOS_READID_PACE              (2),
    IOS_READID_NATIVE_PACE       (3),
    PACE                         (4),
    PACE_IOS_NATIVE_PACE         (5),
    PACE_IOS_READID_PACE         (6),
    PACE_IOS_READID_NATIVE_PACE  (7),
    BAC                          (8),
    BAC_IOS_NATIVE_PACE          (9),
    BAC_IOS_READID_PACE          (10),
    BAC_IOS_READID_NATIVE_PACE   (11),
    BAC_PACE                     (12),
    BAC_PACE_IOS_NATIVE_PACE     (13),
    BAC_PACE_IOS_READID_PACE     (14),
    BAC_PACE_IOS_READID_NATIVE_PACE(15)
    ;

    public final int code;
    
    private AccessControlSupport(final int code)
    {
        this.code = code;
    }
    
    /**
     * Scans values() linearly; any code outside 0 to 15 has no constant and throws
     * NumberFormatException instead of returning null.
     */
    public static AccessControlSupport fromCode(final int code)
    {
        for(final AccessControlSupport theCode:values())
        {
            if(theCode.code == code)
            {
                return theCode;
            }
        }
        throw new java.lang.NumberFormatException("Invalid code " + code);
    }
}
