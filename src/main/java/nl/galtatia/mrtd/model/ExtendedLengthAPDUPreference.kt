package nl.galtatia.mrtd.model

/**
 * Preference for extended length APDU usage.
 */
public enum class ExtendedLengthAPDUPreference {
    /**
     * Only two choices: no value forces extended length on.
     */
    AUTO,
    DISABLED
}
