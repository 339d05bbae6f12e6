package ee.talrolor.smartid.cryptolib.inter;

import ee.talrolor.smartid.cryptolib.dto.ClientShare;

/**
 * Members of SigningOpImpl that its callers use.
 */
public interface SigningOp {

    String sign(ClientShare clientShare, String n, int k, String hc, String m, String hashAlg);

    String generateVerificationCode(String hashBase64);
}
