package unnamed

import org.jmrtd.lds.PACEInfo

/** Chooses the PACE info to run from those that the chip's card access file offers. */
object PaceInfoSelector {
    /**
     * The first of the infos with a known protocol, ordered by the preferred key agreement, then
     * the preferred cipher, then the lowest standardized domain parameter id; null when none is known.
     */
    @JvmStatic
    fun minPaceInfo(
        infos: Collection<PACEInfo>,
        chipPreference: AccessControlConfig.ChipPreference?,
        keyAgreement: AccessControlConfig.KeyAgreement?
    ): PACEInfo? {
        val agreement = when (keyAgreement) {
            AccessControlConfig.KeyAgreement.ECDH -> "ECDH"
            AccessControlConfig.KeyAgreement.DH -> "DH"
            null -> null
        }
        val cipher = when (chipPreference) {
            AccessControlConfig.ChipPreference.AES -> "AES"
            AccessControlConfig.ChipPreference.DESEDE -> "DESede"
            null -> null
        }
        return infos
            .filter { PACEInfo.checkRequiredIdentifier(it.objectIdentifier) }
            .minWithOrNull(
                compareBy<PACEInfo>(
                    { if (agreement == null || PACEInfo.toKeyAgreementAlgorithm(it.objectIdentifier) == agreement) 0 else 1 },
                    { if (cipher == null || PACEInfo.toCipherAlgorithm(it.objectIdentifier) == cipher) 0 else 1 },
                    { it.parameterId }
                )
            )
    }
}
