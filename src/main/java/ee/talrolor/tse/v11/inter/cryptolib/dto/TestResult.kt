package ee.talrolor.tse.v11.inter.cryptolib.dto

import java.io.Serializable

/** The outcome of one PRNG quality test: how many of its loops passed and failed. */
class TestResult @JvmOverloads constructor(
    val name: String?,
    successCount: Int = 0,
    failCount: Int = 0
) : Serializable {
    var successCount: Int = successCount
        private set
    var failCount: Int = failCount
        private set

    fun incrementSuccessCount() {
        successCount++
    }

    fun incrementFailCount() {
        failCount++
    }

    override fun equals(other: Any?): Boolean =
        other is TestResult && other.name == name && other.successCount == successCount && other.failCount == failCount

    override fun hashCode(): Int = ((name?.hashCode() ?: 0) * 31 + successCount) * 31 + failCount

    override fun toString(): String = "TestResult(name=$name, successCount=$successCount, failCount=$failCount)"
}
