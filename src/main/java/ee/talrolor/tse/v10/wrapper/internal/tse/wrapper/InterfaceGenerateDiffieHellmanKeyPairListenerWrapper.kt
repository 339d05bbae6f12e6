/*
 * Hands Diffie-Hellman key pair generation results from the wrapped TSE to an interface-side
 * listener. Each callback keeps the id, converts its payload and forwards it at once. A failure
 * goes through TseErrorMapper.toInterfaceOrNull, which turns a null error into null, and a success
 * goes through the key pair response mapper's OrNull method. No state is shared between calls.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.tse.dto.TSEError
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.GenerateDiffieHellmanKeyPairResp
import ee.talrolor.smartid.tse.inter.GenerateDiffieHellmanKeyPairListener
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.GenerateDiffieHellmanKeyPairRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error.TseErrorMapper
import ee.talrolor.tse.v11.inter.listener.GenerateDiffieHellmanKeyPairListener as InterfaceGenerateDiffieHellmanKeyPairListener

internal class InterfaceGenerateDiffieHellmanKeyPairListenerWrapper(private val source: InterfaceGenerateDiffieHellmanKeyPairListener, private val tseErrorMapper: TseErrorMapper, private val generateDiffieHellmanKeyPairRespMapper: GenerateDiffieHellmanKeyPairRespMapper) : GenerateDiffieHellmanKeyPairListener {

    override fun onGenerateDiffieHellmanKeyPairFailed(id: String?, error: TSEError?) {
        source.onGenerateDiffieHellmanKeyPairFailed(id, tseErrorMapper.toInterfaceOrNull(error))
    }

    override fun onGenerateDiffieHellmanKeyPairSuccess(id: String?, resp: GenerateDiffieHellmanKeyPairResp?) {
        source.onGenerateDiffieHellmanKeyPairSuccess(id, generateDiffieHellmanKeyPairRespMapper.toInterfaceOrNull(resp))
    }
}
