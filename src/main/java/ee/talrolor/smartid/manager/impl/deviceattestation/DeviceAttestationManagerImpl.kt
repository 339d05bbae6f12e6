/*
 * Starts device attestation for a tag. It first records the caller's listener under that tag. It
 * then asks the selector for the first allowed attestation system whose worker is available.
 * Finally it either runs that worker with the tag and nonce or reports an error to the listener
 * stored under the tag. Selection lives in DeviceAttestationSystemSelectorImpl; this class also
 * exposes it through its own DeviceAttestationSystemSelector implementation.
 */
package ee.talrolor.smartid.manager.impl.deviceattestation

import ee.talrolor.smartid.R
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext
import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestationNonce
import ee.talrolor.smartid.inter.GetDeviceAttestationListener
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.inter.SmartIdErrorContext
import ee.talrolor.smartid.manager.inter.deviceattestation.DeviceAttestationManager
import ee.talrolor.smartid.manager.inter.deviceattestation.DeviceAttestationSystemSelector
import ee.talrolor.smartid.manager.inter.deviceattestation.DeviceAttestationWorker
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId
import ee.talrolor.smartid.util.Log
import ee.talrolor.smartid.util.getExhaustive

class DeviceAttestationManagerImpl(
        private val serviceAccessHolder: ServiceAccess
) : DeviceAttestationManager, DeviceAttestationSystemSelector {

    private val selectorDelegate = DeviceAttestationSystemSelectorImpl(serviceAccessHolder)
    /**
     * Built on the first error report and then reused for every later one.
     */
    private val errorContextDelegate by lazy {
        ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE,
                TechnicalErrorClassId.DEVICE_ATTESTATION_MANAGER_IMPL)
    }

    private fun getErrorContext(): SmartIdErrorContext {
        return errorContextDelegate
    }

    val serviceAccess: ServiceAccess
        get() = serviceAccessHolder

    private val log = Log.getInstance(this)

    private fun startAttestationWorker(attestationSystem: AttestationSystem.Worker,
                                       tag: String,
                                       nonce: DeviceAttestationNonce) {
        // The tag and nonce go straight to the chosen worker. This method reports nothing back
        // itself.
        attestationSystem.worker.execute(tag, nonce)
    }

    override fun getDeviceAttestation(tag: String,
                                      nonce: DeviceAttestationNonce,
                                      listener: GetDeviceAttestationListener?) {
        // The listener must be stored before selection because the error path looks it up by the
        // same tag rather than receiving it directly.
        serviceAccess.listenerAccess.setListener(tag, listener)

        val selectedAtt = findAndSelectDeviceAttestationWorker()

        // The when is turned into an expression by getExhaustive, so the compiler requires a
        // branch for every AttestationSystem subtype. Adding a subtype without handling it here
        // fails to compile.
        when(selectedAtt) {
            is AttestationSystem.None -> notifyErrorAttestationSystemNotAvailable(tag)
            is AttestationSystem.Worker -> startAttestationWorker(selectedAtt, tag, nonce)
        }.getExhaustive()

    }


    private fun notifyErrorAttestationSystemNotAvailable(tag: String) {
        // The message lists the configured allowed systems joined with ", ". For example,
        // ["playintegrity", "safetydetect"] yields "playintegrity, safetydetect", and an empty
        // list yields an empty string.
        serviceAccess.callbackManager.notifyErrorToUI(tag,
                serviceAccess.listenerAccess.getListener(tag, true, GetDeviceAttestationListener::class.java),
                SmartIdError.from(getErrorContext(),
                        SmartIdError.ERROR_CODE_DEVICE_ATTESTATION_NO_ALLOWED_ATTESTATION_SYSTEMS_AVAILABLE,
                        serviceAccess.applicationContext.getString(
                                R.string.service_error_no_allowed_attestation_systems_available_from_x,
                                serviceAccess.propertiesManager.propDeviceAttestationAllowedAttestationSystemList.joinToString()
                        )
                )
        )

    }



    /**
     * Delegates, so the manager and its selector always pick the same way.
     */
    override fun findAndSelectDeviceAttestationWorker(): AttestationSystem {
        return selectorDelegate.findAndSelectDeviceAttestationWorker()
    }

    /**
     * The outcome of selection: either None, or Worker holding the worker that will run the
     * attestation.
     */
    sealed class AttestationSystem {
        object None : AttestationSystem()
        class Worker(private val workerHolder: DeviceAttestationWorker): AttestationSystem() {
            val worker: DeviceAttestationWorker
                get() = workerHolder
        }
    }
}
