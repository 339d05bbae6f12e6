package ee.talrolor.tse.v11.cryptolib.internal.inter;

import ee.talrolor.tse.v11.cryptolib.internal.dto.TseSignatureShare;
import ee.talrolor.tse.v11.internal.dto.ClientShare;

public interface SigningOpInternal {
    String generateRsaSsaPssSignatureSalt(String messageDigestInBase64);

    TseSignatureShare sign(ClientShare clientShare, String clientShareCompositeModulusBase64, int compositeModulusBitLength,
            String pin, String signatureScheme, String messageDigestInBase64, String digestAlgorithmName);
}
