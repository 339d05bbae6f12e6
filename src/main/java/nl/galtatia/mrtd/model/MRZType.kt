package nl.galtatia.mrtd.model

/**
 * MRZ layouts with their number of lines and their length in characters without line breaks.
 */
enum class MRZType(@JvmField val numberOfLines: Int, @JvmField val length: Int) {
    TD1(3, 90),
    TD2(2, 72),
    TD3(2, 88),
    MRV_A(2, 88),
    MRV_B(2, 72),
    EDL(1, 30),
    CUSTOM(0, 0);

    /** True when the text (without line breaks) has this layout's length; a CUSTOM zone has any length. */
    fun hasProperLength(mrz: String): Boolean = this == CUSTOM || mrz.length == length
}
