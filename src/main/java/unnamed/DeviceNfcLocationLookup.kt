package unnamed

import nl.galtatia.mrtd.model.ReadIDSession

/**
 * Looks up the device's NFC location for the given [ReadIDSession]; the view model argument is ignored.
 */
class DeviceNfcLocationLookup(
    private val licence: AnimatableDrivingLicence,
    private val session: ReadIDSession
) : suspend (ReadIDViewModel) -> Any? {
    /**
     * The model argument is unused; the result depends only on the licence's repository and the
     * session.
     */
    override suspend fun invoke(model: ReadIDViewModel): Any? =
        licence.nfcInfoRepository.getDeviceNFCLocation(session)
}
