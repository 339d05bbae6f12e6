package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.GenerateDiffieHellmanKeyPairResp
import ee.talrolor.tse.v11.inter.dto.resp.GenerateDiffieHellmanKeyPairResp as InterGenerateDiffieHellmanKeyPairResp

internal class GenerateDiffieHellmanKeyPairRespMapper {

    fun toInterfaceOrNull(item: GenerateDiffieHellmanKeyPairResp?): InterGenerateDiffieHellmanKeyPairResp? {
        return item?.let {
            // timeTakenMS is always 14 here, whatever the source response holds. A null response
            // gives null.
            InterGenerateDiffieHellmanKeyPairResp(
                tag = it.tag,
                diffieHellmanPublicKeyEncoded = it.diffieHellmanPublicKeyEncoded,
                timeTakenMS = 14L
            )
        }
    }

}
