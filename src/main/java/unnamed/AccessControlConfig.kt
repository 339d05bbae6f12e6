package unnamed

/** How the primary access control of a read may run BAC and PACE. */
class AccessControlConfig(
    val paceEnabled: Boolean,
    val bacEnabled: Boolean,
    /** PACE may fall back to BAC, and BAC back to PACE. */
    val fallbackEnabled: Boolean,
    /** A refused protocol lets the read go on with the other one. */
    val alternativeAllowed: Boolean,
    /** The preferred PACE mapping order. */
    val chipPreference: ChipReadSettings.MappingOrder,
    /** The preferred key agreement of PACE. */
    val keyAgreement: ChipReadSettings.AgreementOrder
)
