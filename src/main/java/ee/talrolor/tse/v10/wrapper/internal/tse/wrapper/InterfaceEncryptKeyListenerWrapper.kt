/*
 * Passes key encryption results from the wrapped TSE to an interface-side listener with the same
 * id. Errors are converted by TseErrorMapper, with null kept as null, and responses by the encrypt
 * key response mapper's OrNull method. The wrapper holds no state of its own.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.tse.dto.TSEError
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.EncryptKeyResp
import ee.talrolor.smartid.tse.inter.EncryptKeyListener
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.EncryptKeyRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error.TseErrorMapper
import ee.talrolor.tse.v11.inter.listener.EncryptKeyListener as InterfaceEncryptKeyListener

internal class InterfaceEncryptKeyListenerWrapper(private val source: InterfaceEncryptKeyListener, private val tseErrorMapper: TseErrorMapper, private val encryptKeyRespMapper: EncryptKeyRespMapper) : EncryptKeyListener {

    override fun onEncryptKeyFailed(id: String?, error: TSEError?) {
        source.onEncryptKeyFailed(id, tseErrorMapper.toInterfaceOrNull(error))
    }

    override fun onEncryptKeySuccess(id: String?, resp: EncryptKeyResp?) {
        source.onEncryptKeySuccess(id, encryptKeyRespMapper.toInterfaceOrNull(resp))
    }
}
