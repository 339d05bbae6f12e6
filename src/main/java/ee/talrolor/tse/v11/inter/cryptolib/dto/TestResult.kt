package ee.talrolor.tse.v11.inter.cryptolib.dto

import java.io.Serializable

/** The outcome of one PRNG quality test over all loops. */
data class TestResult(
    val name: String?,
    val successCount: Int,
    val failCount: Int
) : Serializable
