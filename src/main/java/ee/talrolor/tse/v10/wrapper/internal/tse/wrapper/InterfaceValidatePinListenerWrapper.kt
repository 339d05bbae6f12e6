/*
 * Forwards PIN validation callbacks to the tse.v11 InterfaceValidatePinListener held as source,
 * whose name differs from the implemented ValidatePinListener. Success responses go through the
 * validate-PIN response mapper and failures through the TSE error mapper. Request ids pass
 * unchanged in both paths.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.tse.dto.TSEError
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidatePinResp
import ee.talrolor.smartid.tse.inter.ValidatePinListener
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.ValidatePinRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error.TseErrorMapper
import ee.talrolor.tse.v11.inter.listener.InterfaceValidatePinListener

internal class InterfaceValidatePinListenerWrapper(
    private val source: InterfaceValidatePinListener,
    private val tseErrorMapper: TseErrorMapper,
    private val respMapper: ValidatePinRespMapper,
) : ValidatePinListener {

    override fun onValidatePinSuccess(requestId: String?, resp: ValidatePinResp?) {
        source.onValidatePinSuccess(requestId, respMapper.toInterfaceOrNull(resp))
    }

    override fun onValidatePinFailed(requestId: String?, error: TSEError?) {
        source.onValidatePinFailed(requestId, tseErrorMapper.toInterfaceOrNull(error))
    }
}
