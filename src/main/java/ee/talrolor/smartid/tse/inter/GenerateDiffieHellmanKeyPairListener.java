package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.GenerateDiffieHellmanKeyPairResp;

/**
 * Result of SmartIdTSE.generateDiffieHellmanKeyPair.
 */
public interface GenerateDiffieHellmanKeyPairListener extends TSEListener {
    void onGenerateDiffieHellmanKeyPairSuccess(String requestId, GenerateDiffieHellmanKeyPairResp resp);

    void onGenerateDiffieHellmanKeyPairFailed(String requestId, TSEError error);
}
