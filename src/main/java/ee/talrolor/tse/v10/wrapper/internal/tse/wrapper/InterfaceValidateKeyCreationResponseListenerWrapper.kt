/*
 * Passes key-creation validation results on to a tse.v11 ValidateKeyCreationResponseListener. A
 * success response is converted by the validate-key-creation response mapper, and a failure error
 * by the TSE error mapper, before the matching callback on source is called. In both paths the
 * request id is passed unchanged, and null input goes to the mapper without a check here.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.tse.dto.TSEError
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidateKeyCreationResp
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.ValidateKeyCreationRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error.TseErrorMapper

internal class InterfaceValidateKeyCreationResponseListenerWrapper(
    private val source: ee.talrolor.tse.v11.inter.listener.ValidateKeyCreationResponseListener,
    private val tseErrorMapper: TseErrorMapper,
    private val respMapper: ValidateKeyCreationRespMapper,
) : ValidateKeyCreationResponseListener {

    override fun onValidateKeyCreationResponseSuccess(requestId: String?, resp: ValidateKeyCreationResp?) {
        source.onValidateKeyCreationResponseSuccess(requestId, respMapper.toInterfaceOrNull(resp))
    }

    override fun onValidateKeyCreationResponseFailed(requestId: String?, error: TSEError?) {
        source.onValidateKeyCreationResponseFailed(requestId, tseErrorMapper.toInterfaceOrNull(error))
    }
}
