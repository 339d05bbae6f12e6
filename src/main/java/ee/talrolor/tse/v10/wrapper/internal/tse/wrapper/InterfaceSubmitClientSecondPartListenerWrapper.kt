/*
 * Bridges the client second-part submission callbacks to a tse.v11 SubmitClientSecondPartListener.
 * The success path converts the response with the second-part response mapper, and the failure
 * path converts the error with the TSE error mapper. In both paths the request id goes through as
 * received, and the nullable input reaches the mapper without a check here.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.tse.dto.TSEError
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.SubmitClientSecondPartResp
import ee.talrolor.smartid.tse.inter.SubmitClientSecondPartListener
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.SubmitClientSecondPartRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error.TseErrorMapper

internal class InterfaceSubmitClientSecondPartListenerWrapper(
    private val source: ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener,
    private val tseErrorMapper: TseErrorMapper,
    private val respMapper: SubmitClientSecondPartRespMapper,
) : SubmitClientSecondPartListener {

    override fun onSubmitClientSecondPartSuccess(requestId: String?, resp: SubmitClientSecondPartResp?) {
        source.onSubmitClientSecondPartSuccess(requestId, respMapper.toInterfaceOrNull(resp))
    }

    override fun onSubmitClientSecondPartFailed(requestId: String?, error: TSEError?) {
        source.onSubmitClientSecondPartFailed(requestId, tseErrorMapper.toInterfaceOrNull(error))
    }
}
