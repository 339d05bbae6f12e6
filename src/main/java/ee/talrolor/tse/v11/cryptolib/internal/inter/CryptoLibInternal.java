package ee.talrolor.tse.v11.cryptolib.internal.inter;

import android.content.Context;

import ee.talrolor.tse.v11.inter.cryptolib.CryptoLib;
import ee.talrolor.tse.v11.inter.cryptolib.KeyGenerationOp;
import ee.talrolor.tse.v11.inter.cryptolib.StorageOp;

/** The crypto library as the TSE itself uses it: every operation, and the setters of its parts. */
public interface CryptoLibInternal extends CryptoLib, EncodingOpInternal, CryptoOpInternal, RandomGenerationOpInternal,
        SigningOpInternal, ReKeyOpInternal, KtkAgreementOpInternal {
    CryptoLibInternal setAndroidDefaultsExceptStorage(Context context);

    void setKeyGenerationOpImpl(KeyGenerationOp keyGenerationOp);

    void setRandomGenerationOpImpl(RandomGenerationOpInternal randomGenerationOp);

    void setStorageOpImpl(StorageOp storageOp);

    void setEncodingOpImpl(EncodingOpInternal encodingOp);

    void setSigningOpImpl(SigningOpInternal signingOp);

    void setCryptoOpImpl(CryptoOpInternal cryptoOp);

    void setReKeyOpImpl(ReKeyOpInternal reKeyOp);

    void setKtkAgreementOpImpl(KtkAgreementOpInternal ktkAgreementOp);
}
