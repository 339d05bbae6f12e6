/*
 * Holds one string value, empty when none is given.
 */
package unnamed

class TextValue(
    val value: String = "",
)
