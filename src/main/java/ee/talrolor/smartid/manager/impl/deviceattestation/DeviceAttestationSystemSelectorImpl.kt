/*
 * Chooses the device attestation worker from the configured allowed-system list. Names are checked
 * in list order. A name counts only if it equals "playintegrity" or "safetydetect" and the
 * matching worker reports itself available. The first name that passes wins. Unknown names and
 * unavailable systems are skipped. An empty list, or one in which nothing passes, gives None.
 */
package ee.talrolor.smartid.manager.impl.deviceattestation

import android.text.TextUtils
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.deviceattestation.DeviceAttestationSystemSelector
import ee.talrolor.smartid.util.Log
import ee.talrolor.smartid.util.getExhaustive

class DeviceAttestationSystemSelectorImpl(
        private val serviceAccessHolder: ServiceAccess
) : DeviceAttestationSystemSelector {

    val serviceAccess: ServiceAccess
        get() = serviceAccessHolder

    private val log = Log.getInstance(this)

    private fun findAvailableAttestationSystemByName(allowedSystemName: String): DeviceAttestationManagerImpl.AttestationSystem {
        // Each name is compared with distinct literals, so at most one branch can match it.
        return when {
            isPlayIntegrityAllowedAndAvailable(allowedSystemName) -> {
                DeviceAttestationManagerImpl.AttestationSystem.Worker(serviceAccess.playIntegrityDeviceAttestationWorker)
            }

            isSafetyDetectAllowedAndAvailable(allowedSystemName) -> {
                DeviceAttestationManagerImpl.AttestationSystem.Worker(serviceAccess.safetyDetectDeviceAttestationWorker)
            }

            else -> {
                DeviceAttestationManagerImpl.AttestationSystem.None
            }
        }.getExhaustive()
    }

    private fun isPlayIntegrityAllowedAndAvailable(allowedSystemName: String): Boolean {
        // The comparison is exact and case-sensitive, so "PlayIntegrity" does not match. Because
        // of &&, isAvailable runs only when the name matches.
        return (TextUtils.equals(allowedSystemName, "playintegrity")
                && serviceAccess.playIntegrityDeviceAttestationWorker.isAvailable())
    }

    private fun isSafetyDetectAllowedAndAvailable(allowedSystemName: String): Boolean {
        return (TextUtils.equals(allowedSystemName, "safetydetect")
                && serviceAccess.safetyDetectDeviceAttestationWorker.isAvailable())
    }

    override fun findAndSelectDeviceAttestationWorker(): DeviceAttestationManagerImpl.AttestationSystem {
        // List order sets priority. For ["safetydetect", "playintegrity"] with both available, the
        // SafetyDetect worker is returned. If SafetyDetect is unavailable, the loop moves on and
        // returns the Play Integrity worker.
        serviceAccess.propertiesManager.propDeviceAttestationAllowedAttestationSystemList.forEach { allowedSystemName ->

            val foundAttSystem = findAvailableAttestationSystemByName(allowedSystemName)
            if (foundAttSystem is DeviceAttestationManagerImpl.AttestationSystem.Worker) {
                return foundAttSystem
            }
        }

        // Reached only when no entry produced a Worker.
        return DeviceAttestationManagerImpl.AttestationSystem.None
    }
}
