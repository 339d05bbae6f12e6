/*
 * Forwards the results of local pending state checks from the wrapped TSE to an interface-side
 * listener, keeping the same id. On failure, the TSEError is converted by TseErrorMapper, where a
 * null error stays null. On success, the response is converted by the response mapper's OrNull
 * method before the call is forwarded.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.tse.dto.TSEError
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.CheckLocalPendingStateResp
import ee.talrolor.smartid.tse.inter.CheckLocalPendingStateListener
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.CheckLocalPendingStateRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error.TseErrorMapper
import ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener as InterfaceCheckLocalPendingStateListener

internal class InterfaceCheckLocalPendingStateListenerWrapper(private val source: InterfaceCheckLocalPendingStateListener, private val tseErrorMapper: TseErrorMapper, private val checkLocalPendingStateRespMapper: CheckLocalPendingStateRespMapper) : CheckLocalPendingStateListener {

    override fun onCheckLocalPendingStateFailed(id: String?, error: TSEError?) {
        source.onCheckLocalPendingStateFailed(id, tseErrorMapper.toInterfaceOrNull(error))
    }

    override fun onCheckLocalPendingStateSuccess(id: String?, resp: CheckLocalPendingStateResp?) {
        source.onCheckLocalPendingStateSuccess(id, checkLocalPendingStateRespMapper.toInterfaceOrNull(resp))
    }
}
