package ee.talrolor.tse.v11.inter.listener;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.GenerateDiffieHellmanKeyPairResp;

public interface GenerateDiffieHellmanKeyPairListener extends TseListener {
    void onGenerateDiffieHellmanKeyPairSuccess(String tag, GenerateDiffieHellmanKeyPairResp resp);

    void onGenerateDiffieHellmanKeyPairFailed(String tag, TseError error);
}
