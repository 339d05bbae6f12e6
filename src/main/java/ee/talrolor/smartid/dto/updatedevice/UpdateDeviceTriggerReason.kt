package ee.talrolor.smartid.dto.updatedevice

/**
 * Why a device update runs. The forced reasons update the device even when its data looks
 * unchanged.
 */
sealed class UpdateDeviceTriggerReason {

    abstract fun forceUpdatedDeviceAndIgnoreOptimisations(): Boolean

    data class PushDataForced(val token: String?, val channel: String?) : UpdateDeviceTriggerReason() {
        override fun forceUpdatedDeviceAndIgnoreOptimisations() = true
    }

    data class PushDataReceived(val token: String?, val channel: String?) : UpdateDeviceTriggerReason() {
        override fun forceUpdatedDeviceAndIgnoreOptimisations() = false
    }

    object PRNGTestResultsReceived : UpdateDeviceTriggerReason() {
        override fun forceUpdatedDeviceAndIgnoreOptimisations() = false
    }

    object ServiceInitializationDone : UpdateDeviceTriggerReason() {
        override fun forceUpdatedDeviceAndIgnoreOptimisations() = false
    }

    object UpdateDeviceRetryForced : UpdateDeviceTriggerReason() {
        override fun forceUpdatedDeviceAndIgnoreOptimisations() = true
    }

    object UpdateDeviceRetryReceived : UpdateDeviceTriggerReason() {
        override fun forceUpdatedDeviceAndIgnoreOptimisations() = false
    }
}
