package ee.talrolor.tse.v11.inter.dto

/** How createTseKeyPair makes its keys: the older scheme of a given size, or FIPS 186-5 primes. */
sealed class InterfaceKeyCreationParams {
    data class TseLegacy(val keySizeBits: Int, val keySizeBytes: Int) : InterfaceKeyCreationParams()

    object NistFips186Dash5 : InterfaceKeyCreationParams()

    companion object {
        fun fromKeySizeBitsToTseLegacyParams(keySizeBits: Int): TseLegacy =
            TseLegacy(keySizeBits, keySizeBits / 8)
    }
}
