/*
 * A name with two nullable counts; as a data class, equality is by value.
 */
package ee.talrolor.smartid.dto.upgrade.service.v11

data class V11TestResult(
    val name: String?,
    val successCount: Int?,
    val failCount: Int?
)
