/*
 * Exposes a base float from StyleTokens and a duration resolved from the base token against the
 * given style information.
 */
package unnamed

object DefaultMeasures {
    @JvmStatic
    val defaultValue: Float = StyleTokens.baseValue()

    @JvmStatic
    fun getDefaultDuration(information: MessagingStyleInformation): Long = ThemeValues.resolve(StyleTokens.baseToken(), information)
}
