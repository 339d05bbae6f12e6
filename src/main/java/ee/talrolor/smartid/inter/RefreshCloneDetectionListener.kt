package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError

/**
 * Listener for the refreshCloneDetection call results
 */
interface RefreshCloneDetectionListener : ServiceListener {
    fun onRefreshCloneDetectionFailed(tag: String, error: SmartIdError)
}
