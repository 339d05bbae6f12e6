/*
 * Holds a worker's outcome: an attestation of one of two concrete kinds plus an optional
 * throwable. The constructor is private, so only the two nested classes can extend it.
 * deviceAttestation gives the result as the common type, while each subclass's attestation gives
 * it with its specific type.
 */
package ee.talrolor.smartid.manager.impl.deviceattestation

import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestation
import ee.talrolor.smartid.dto.deviceattestation.PlayIntegrityAttestation
import ee.talrolor.smartid.dto.deviceattestation.SafetyDetectAttestation

abstract class DeviceAttestationWorkerResult private constructor(
        private val throwableHolder: Throwable?,
) {
    val throwable: Throwable?
        get() = throwableHolder

    abstract val deviceAttestation: DeviceAttestation

    /**
     * An attestation is required even when a throwable is passed. The throwable defaults to null.
     */
    class PlayIntegrity(private val attestationHolder: PlayIntegrityAttestation,
                        throwable: Throwable? = null
    ): DeviceAttestationWorkerResult(throwable) {
        override val deviceAttestation: DeviceAttestation
            get() = attestationHolder

        val attestation: PlayIntegrityAttestation
            get() = attestationHolder
    }

    class SafetyDetect(private val attestationHolder: SafetyDetectAttestation,
                       throwable: Throwable? = null
    ): DeviceAttestationWorkerResult(throwable) {
        override val deviceAttestation: DeviceAttestation
            get() = attestationHolder

        val attestation: SafetyDetectAttestation
            get() = attestationHolder
    }
}
