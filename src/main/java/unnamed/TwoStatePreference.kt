/*
 * Sealed base pairing a fixed value with a reassignable, nullable DropDownPreference.
 */
package unnamed

sealed class TwoStatePreference<T>(
    val value: T,
    var preference: DropDownPreference?,
)
