package ee.talrolor.tse.v11.inter.cryptolib

import java.nio.charset.Charset

/** The crypto library of one TSE version as the app sees it. */
interface CryptoLib : CryptoOp, EncodingOp, KeyGenerationOp, RandomGenerationOp, StorageOp {
    companion object {
        val defaultEncoding: Charset = Charsets.UTF_8
    }
}
