package unnamed

import java.io.IOException

/**
 * Signals that a stream was reset.
 */
class setAuthKeyReference(@JvmField val operationType: V2ProtoKeyStateKeyOperationType) : IOException(
    "stream was reset: $operationType"
)
