package unnamed

/**
 * Each phase stays null until it is assigned.
 */
internal class NFCReadPhases {
    internal var document: PhaseDetails? =
        null

    internal var verification: PhaseDetails? =
        null

    internal var ldsBuffering: PhaseDetails? =
        null

    internal var accessControl: PhaseDetails? =
        null
}
