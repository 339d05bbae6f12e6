/*
 * Forwards system error events to a tse.v11 SystemEventListener. It keeps the request id and
 * converts the error through the TSE error mapper, and this is its only callback.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.tse.dto.TSEError
import ee.talrolor.smartid.tse.inter.SystemEventListener
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error.TseErrorMapper

internal class InterfaceSystemEventListenerWrapper(
    private val source: ee.talrolor.tse.v11.inter.listener.SystemEventListener,
    private val tseErrorMapper: TseErrorMapper,
) : SystemEventListener {

    override fun onSystemErrorEvent(requestId: String?, error: TSEError?) {
        source.onSystemErrorEvent(requestId, tseErrorMapper.toInterfaceOrNull(error))
    }
}
