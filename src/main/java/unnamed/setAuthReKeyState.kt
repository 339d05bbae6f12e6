package unnamed

/**
 * The JsonName annotations fix the serialized keys, so renaming a property leaves them unchanged.
 */
class setAuthReKeyState<T>(
    @field:JsonName(value = "identifier")
    val identifier: String,
    @field:JsonName(value = "version")
    val version: String,
    @field:JsonName(value = "timestamp")
    val timestamp: Long,
    @field:JsonName(value = "name")
    val name: String,
    @field:JsonName(value = "payload")
    val payload: T
)
