/*
 * Holds two boolean flags; the public no-argument constructor sets both to false.
 */
package unnamed

internal class DecoderFlags private constructor(
    internal val firstFlag: Boolean = false,
    internal val secondFlag: Boolean = false
) {
    constructor() : this(false, false)
}
