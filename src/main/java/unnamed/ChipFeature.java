/*
 * Gives each chip feature its own bit of a byte, bit 5 down to bit 0, so features can be combined
 * with OR.
 */
package unnamed;

public enum ChipFeature
{
    CHIP_BAC_SUPPORT      ((byte) (1<<5)),
    CHIP_PACE_SUPPORT     ((byte) (1<<4)),
    CHIP_PACE_SLOW_ANDROID((byte) (1<<3)),
    CHIP_PACE_SLOW_IOS    ((byte) (1<<2)),
    IOS_READID_PACE_REQUIRED((byte) (1<<1)),
    IOS_NATIVE_PACE_REQUIRED((byte) 1)
    ;
    
    public final byte value;
    
    ChipFeature(final byte value)
    {
        this.value = value;
    }
}
