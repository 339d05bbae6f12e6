/*
 * Wraps a java.security.PublicKey behind the SDK's PublicKey interface and returns the key's
 * encoded bytes either as raw DER or as a PEM text block. getPem builds its result from getDer.
 */
package com.jallelor.sdk.crypto;

import com.jallelor.sdk.api.PublicKey;
import com.jallelor.sdk.utils.Base64Encoder;

public class PublicKeyImpl implements PublicKey {
    // Opaque-predicate counters: oddCounter stays odd, evenCounter stays even
    private static int oddCounter = 1;
    private static int evenCounter;
    /**
     * The constructor stores this key as given, with no null check. A null key only fails later,
     * when getDer calls getEncoded on it.
     */
    private final java.security.PublicKey publicKey;

    public PublicKeyImpl(java.security.PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    public byte[] getDer() {
        int i = evenCounter;
        // (i ^ 47) + ((i & 47) << 1) equals i + 47. evenCounter is only ever read in this class,
        // so it stays 0 and oddCounter becomes 47.
        oddCounter = ((i ^ 47) + ((i & 47) << 1)) % 128;
        byte[] encoded = this.publicKey.getEncoded();
        int i1 = evenCounter;
        int i2 = i1 & 91;
        int i3 = i1 ^ 91 | i2;
        oddCounter = ((i2 & i3) + (i3 | i2)) % 128;
        return encoded;
    }

    @Override
    public String getPem() {
        // The PEM body is the Base64 form of the DER bytes, placed between the public-key header
        // line and the footer line.
        StringBuilder sb = new StringBuilder("-----BEGIN PUBLIC KEY-----\n");
        sb.append(Base64Encoder.encode(getDer()));
        sb.append("\n-----END PUBLIC KEY-----");
        String pem = sb.toString();
        int i = evenCounter;
        int i1 = i | 97;
        int i2 = i1 << 1;
        int i3 = -(~(i & 97) & i1);
        // i4 works out to evenCounter + 97. With evenCounter at 0 that is 97, which is odd, so the
        // branch is skipped and pem is returned.
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        oddCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return pem;
    }
}
