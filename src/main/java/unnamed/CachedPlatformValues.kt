/*
 * Holds five PlatformValue instances, each built once by PlatformValueFactory when this object is
 * first touched, then shared by every caller.
 */
package unnamed

object CachedPlatformValues {

    val defaultValue: PlatformValue = PlatformValueFactory.createDefault()

    val primaryValue: PlatformValue = PlatformValueFactory.createPrimary()

    val secondaryValue: PlatformValue = PlatformValueFactory.createSecondary()

    val tertiaryValue: PlatformValue = PlatformValueFactory.createTertiary()

    val quaternaryValue: PlatformValue = PlatformValueFactory.createQuaternary()
}
