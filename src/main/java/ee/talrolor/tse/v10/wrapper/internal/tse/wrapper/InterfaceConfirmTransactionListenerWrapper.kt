/*
 * Relays transaction confirmation outcomes from the wrapped TSE to an interface-side listener,
 * keeping the id unchanged. A failure's error goes through TseErrorMapper.toInterfaceOrNull, so a
 * null error arrives as null. A success's response goes through the confirm response mapper. Each
 * callback converts and forwards at once, and nothing is kept between calls.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.tse.dto.TSEError
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ConfirmTransactionResp
import ee.talrolor.smartid.tse.inter.ConfirmTransactionListener
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.ConfirmTransactionRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error.TseErrorMapper
import ee.talrolor.tse.v11.inter.listener.ConfirmTransactionListener as InterfaceConfirmTransactionListener

internal class InterfaceConfirmTransactionListenerWrapper(
    private val source: InterfaceConfirmTransactionListener,
    private val tseErrorMapper: TseErrorMapper,
    private val confirmTransactionRespMapper: ConfirmTransactionRespMapper
) : ConfirmTransactionListener {

    override fun onConfirmTransactionFailed(id: String?, error: TSEError?) {
        source.onConfirmTransactionFailed(id, tseErrorMapper.toInterfaceOrNull(error))
    }

    override fun onConfirmTransactionSuccess(id: String?, resp: ConfirmTransactionResp) {
        source.onConfirmTransactionSuccess(id, confirmTransactionRespMapper.toInterfaceOrNull(resp))
    }
}
