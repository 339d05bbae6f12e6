/*
 * Converts the crypto library's TestResult objects into the interface's TestResult type by copying
 * name, successCount and failCount one to one. The array and nullable-array forms both build on
 * the single-item conversion.
 */
package ee.talrolor.tse.v10.wrapper.internal.cryptolib

import ee.talrolor.smartid.cryptolib.dto.TestResult
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult as InterTestResult

internal class TestResultMapper {

    fun toInterface(item: TestResult): InterTestResult {
        return InterTestResult(
            name = item.name,
            successCount = item.successCount,
            failCount = item.failCount
        )
    }

    fun toInterfaceArray(item: Array<TestResult>): Array<InterTestResult> {
        return item.map { toInterface(it) }.toTypedArray()
    }

    fun toInterfaceArrayOrNull(item: Array<TestResult>?): Array<InterTestResult>? {
        // A null array gives null, while an empty array gives an empty array.
        return if (item != null) {
            toInterfaceArray(item)
        } else {
            null
        }
    }

}
