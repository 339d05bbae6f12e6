/*
 * Holds two nullable preference strings, both null until assigned.
 */
package unnamed

 class MrtdConfigurationLog {
    internal var accessControlPreference: String? = null
    internal var extendedLengthAPDUPreference: String? = null
}
