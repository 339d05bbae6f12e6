package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError

/**
 * Listener for the initService call results; success carries the warnings of the start.
 */
interface InitServiceListener : ServiceListener {
    fun onInitServiceSuccess(tag: String, warnings: Array<SmartIdError>)

    fun onInitServiceFailed(tag: String, error: SmartIdError)
}
