/*
 * Holds fifteen numbered sets of text style values, each a font family, size, line height, letter
 * spacing and weight, all computed once when the object first initializes. Families come from
 * FontTokens as text or display families, and weights come from FontTokens as plain or emphasis.
 * Sizes and spacings go through TextUnits.ofDouble, while line heights go through TextUnits.ofInt.
 * Sets 4 to 9 and 13 use the display family, and the rest use the text family. Set 4 is the only
 * set whose letter spacing is derived instead of passed directly.
 */
package unnamed

object TextStyles {
    /**
     * Set 1 shares its family, size and line height with set 14, but uses spacing 0.5 and plain
     * weight where set 14 uses 0.2 and emphasis.
     */
    @JvmStatic val fontFamily1 = FontTokens.textFamily()
    @JvmStatic val fontSize1 = TextUnits.ofDouble(24.0)
    @JvmStatic val lineHeight1 = TextUnits.ofInt(16)
    @JvmStatic val letterSpacing1 = TextUnits.ofDouble(0.5)
    @JvmStatic val fontWeight1 = FontTokens.plainWeight()

    /**
     * Set 2 matches sets 10 and 15 in family, size and line height, but uses spacing 0.2 and plain
     * weight where they use 0.1 and emphasis.
     */
    @JvmStatic val fontFamily2 = FontTokens.textFamily()
    @JvmStatic val fontSize2 = TextUnits.ofDouble(20.0)
    @JvmStatic val lineHeight2 = TextUnits.ofInt(14)
    @JvmStatic val letterSpacing2 = TextUnits.ofDouble(0.2)
    @JvmStatic val fontWeight2 = FontTokens.plainWeight()

    /**
     * Set 3 has the same size and line height as set 11, which differs by using spacing 0.5 and
     * emphasis weight.
     */
    @JvmStatic val fontFamily3 = FontTokens.textFamily()
    @JvmStatic val fontSize3 = TextUnits.ofDouble(16.0)
    @JvmStatic val lineHeight3 = TextUnits.ofInt(12)
    @JvmStatic val letterSpacing3 = TextUnits.ofDouble(0.4)
    @JvmStatic val fontWeight3 = FontTokens.plainWeight()

    /**
     * Set 4 opens the display run from 4 to 9, whose sizes fall 64, 52, 44, 40, 36, 32 and whose
     * line heights fall 57, 45, 36, 32, 28, 24.
     */
    @JvmStatic val fontFamily4 = FontTokens.displayFamily()
    @JvmStatic val fontSize4 = TextUnits.ofDouble(64.0)
    @JvmStatic val lineHeight4 = TextUnits.ofInt(57)

    // Same unit type as 0.2, with the value negated
    @JvmStatic val letterSpacing4 = TextUnits.ofDouble(0.2).let {
        // If checkArithmetic throws here, the failure surfaces while the object is initializing,
        // so no field of TextStyles can be read.
        TextUnits.checkArithmetic(it)
        TextUnits.pack(SneakyThrows.e(it), -SneakyThrows.a(it))
    }
    @JvmStatic val fontWeight4 = FontTokens.plainWeight()

    /**
     * Sets 5 through 9, like set 13, use letter spacing 0.0 and plain weight.
     */
    @JvmStatic val fontFamily5 = FontTokens.displayFamily()
    @JvmStatic val fontSize5 = TextUnits.ofDouble(52.0)
    @JvmStatic val lineHeight5 = TextUnits.ofInt(45)
    @JvmStatic val letterSpacing5 = TextUnits.ofDouble(0.0)
    @JvmStatic val fontWeight5 = FontTokens.plainWeight()

    @JvmStatic val fontFamily6 = FontTokens.displayFamily()
    @JvmStatic val fontSize6 = TextUnits.ofDouble(44.0)
    @JvmStatic val lineHeight6 = TextUnits.ofInt(36)
    @JvmStatic val letterSpacing6 = TextUnits.ofDouble(0.0)
    @JvmStatic val fontWeight6 = FontTokens.plainWeight()

    @JvmStatic val fontFamily7 = FontTokens.displayFamily()
    @JvmStatic val fontSize7 = TextUnits.ofDouble(40.0)
    @JvmStatic val lineHeight7 = TextUnits.ofInt(32)
    @JvmStatic val letterSpacing7 = TextUnits.ofDouble(0.0)
    @JvmStatic val fontWeight7 = FontTokens.plainWeight()

    @JvmStatic val fontFamily8 = FontTokens.displayFamily()
    @JvmStatic val fontSize8 = TextUnits.ofDouble(36.0)
    @JvmStatic val lineHeight8 = TextUnits.ofInt(28)
    @JvmStatic val letterSpacing8 = TextUnits.ofDouble(0.0)
    @JvmStatic val fontWeight8 = FontTokens.plainWeight()

    /**
     * Set 9 is the smallest of the display run.
     */
    @JvmStatic val fontFamily9 = FontTokens.displayFamily()
    @JvmStatic val fontSize9 = TextUnits.ofDouble(32.0)
    @JvmStatic val lineHeight9 = TextUnits.ofInt(24)
    @JvmStatic val letterSpacing9 = TextUnits.ofDouble(0.0)
    @JvmStatic val fontWeight9 = FontTokens.plainWeight()

    /**
     * Sets 10 and 15 hold identical values, but each comes from its own calls, so editing one
     * leaves the other unchanged.
     */
    @JvmStatic val fontFamily10 = FontTokens.textFamily()
    @JvmStatic val fontSize10 = TextUnits.ofDouble(20.0)
    @JvmStatic val lineHeight10 = TextUnits.ofInt(14)
    @JvmStatic val letterSpacing10 = TextUnits.ofDouble(0.1)
    @JvmStatic val fontWeight10 = FontTokens.emphasisWeight()

    /**
     * Sets 11 and 12 differ only in line height, 12 versus 11.
     */
    @JvmStatic val fontFamily11 = FontTokens.textFamily()
    @JvmStatic val fontSize11 = TextUnits.ofDouble(16.0)
    @JvmStatic val lineHeight11 = TextUnits.ofInt(12)
    @JvmStatic val letterSpacing11 = TextUnits.ofDouble(0.5)
    @JvmStatic val fontWeight11 = FontTokens.emphasisWeight()

    @JvmStatic val fontFamily12 = FontTokens.textFamily()
    @JvmStatic val fontSize12 = TextUnits.ofDouble(16.0)
    @JvmStatic val lineHeight12 = TextUnits.ofInt(11)
    @JvmStatic val letterSpacing12 = TextUnits.ofDouble(0.5)
    @JvmStatic val fontWeight12 = FontTokens.emphasisWeight()

    /**
     * Set 13 is the only display-family set outside the run from 4 to 9, at size 28.0 and line
     * height 22.
     */
    @JvmStatic val fontFamily13 = FontTokens.displayFamily()
    @JvmStatic val fontSize13 = TextUnits.ofDouble(28.0)
    @JvmStatic val lineHeight13 = TextUnits.ofInt(22)
    @JvmStatic val letterSpacing13 = TextUnits.ofDouble(0.0)
    @JvmStatic val fontWeight13 = FontTokens.plainWeight()

    @JvmStatic val fontFamily14 = FontTokens.textFamily()
    @JvmStatic val fontSize14 = TextUnits.ofDouble(24.0)
    @JvmStatic val lineHeight14 = TextUnits.ofInt(16)
    @JvmStatic val letterSpacing14 = TextUnits.ofDouble(0.2)
    @JvmStatic val fontWeight14 = FontTokens.emphasisWeight()

    @JvmStatic val fontFamily15 = FontTokens.textFamily()
    @JvmStatic val fontSize15 = TextUnits.ofDouble(20.0)
    @JvmStatic val lineHeight15 = TextUnits.ofInt(14)
    @JvmStatic val letterSpacing15 = TextUnits.ofDouble(0.1)
    @JvmStatic val fontWeight15 = FontTokens.emphasisWeight()
}
