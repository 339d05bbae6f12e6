package ee.talrolor.smartid.manager.impl.keyupgrade

/**
 * The keys of one account that the start could not upgrade or use.
 */
data class UpgradeAccountKeysError(
    val accountUuid: String,
    val keyErrors: List<KeyError>
) {
    sealed class KeyError {
        abstract val keyType: String
        abstract val message: String

        /** The key's TSE version is not there or would be a downgrade. */
        data class TseVersion(val error: KeyUpgradeRequest.Error) : KeyError() {
            override val keyType: String
                get() = error.keyType.value
            override val message: String
                get() = error.message
        }

        /** The key's upgrade failed. */
        data class Unknown(val exception: Exception, val request: KeyUpgradeRequest) : KeyError() {
            override val keyType: String
                get() = request.keyType.value
            override val message: String
                get() = exception.message ?: exception.toString()
        }
    }
}
