package ee.talrolor.smartid.manager.impl.keyupgrade

/**
 * What to do with one key of an account at start: move it to a newer TSE version, leave it, or
 * report why it can't be used.
 */
sealed class KeyUpgradeRequest {
    abstract val currentTseVersionCode: Long
    abstract val tseLabel: String
    abstract val keyType: AccountKeyType
    abstract val accountUuid: String

    data class Upgrade(
        override val currentTseVersionCode: Long,
        val newTseVersionCode: Long,
        override val tseLabel: String,
        override val keyType: AccountKeyType,
        override val accountUuid: String
    ) : KeyUpgradeRequest()

    data class NoUpgrade(
        val cause: Cause,
        override val currentTseVersionCode: Long,
        override val tseLabel: String,
        override val keyType: AccountKeyType,
        override val accountUuid: String
    ) : KeyUpgradeRequest() {
        enum class Cause {
            NEWER_VERSION_NOT_AVAILABLE,
            NEWER_VERSION_IS_SAME,
            VERSION_DOWNGRADE_BUT_CURRENT_AVAILABLE
        }
    }

    sealed class Error : KeyUpgradeRequest() {
        abstract val message: String

        data class TseNotFoundError(
            override val currentTseVersionCode: Long,
            override val tseLabel: String,
            override val keyType: AccountKeyType,
            override val accountUuid: String
        ) : Error() {
            override val message: String
                get() = "No TSE with version code $currentTseVersionCode or label $tseLabel"
        }

        data class DownGradeError(
            override val currentTseVersionCode: Long,
            val newTseVersionCode: Long,
            override val tseLabel: String,
            override val keyType: AccountKeyType,
            override val accountUuid: String
        ) : Error() {
            override val message: String
                get() = "The TSE of label $tseLabel has version code $newTseVersionCode, lower than the key's " +
                    "$currentTseVersionCode, which is not available"
        }
    }
}
