/*
 * Converts a wrapped Diffie-Hellman key pair response into the interface type. It copies tag and
 * the encoded public key unchanged and sets the group id to a fixed value instead of reading it
 * from the response.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.GenerateDiffieHellmanKeyPairResp
import ee.talrolor.tse.v11.inter.dto.resp.GenerateDiffieHellmanKeyPairResp as InterGenerateDiffieHellmanKeyPairResp

internal class GenerateDiffieHellmanKeyPairRespMapper {

    fun toInterfaceOrNull(item: GenerateDiffieHellmanKeyPairResp?): InterGenerateDiffieHellmanKeyPairResp? {
        return item?.let {
            // The wrapped TSE uses Diffie-Hellman group 14 only. A null response gives null.
            InterGenerateDiffieHellmanKeyPairResp(
                tag = it.tag,
                diffieHellmanPublicKeyEncoded = it.diffieHellmanPublicKeyEncoded,
                diffieHellmanGroupId = 14L
            )
        }
    }

}
