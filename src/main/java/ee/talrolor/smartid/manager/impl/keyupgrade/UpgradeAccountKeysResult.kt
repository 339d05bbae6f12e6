/*
 * Wraps a list of upgrade errors; empty() builds a result with none.
 */
package ee.talrolor.smartid.manager.impl.keyupgrade

data class UpgradeAccountKeysResult(
        val errors: List<UpgradeAccountKeysError>
) {
    companion object {

        fun empty() = UpgradeAccountKeysResult(emptyList())

    }
}
