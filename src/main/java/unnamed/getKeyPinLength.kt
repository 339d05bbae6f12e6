@file:JvmName("getKeyPinLength")

package unnamed

// Walks down the chain of wrapped properties until a getRandom entry or an unknown kind is reached.
fun unwrapProperties(
    worker: getSafetyDetectDeviceAttestationWorker<*>,
    properties: getServiceProperties
): getServiceProperties? {
    var properties = properties
    // Peels getConfirmTransactionInputMapper layers through wrapped until a getRandom or another
    // kind is reached.
    while (true) {
        if (properties is getRandom) {
            val id: component10<*> = properties.kClass
            return null
        } else if (properties is getConfirmTransactionInputMapper) {
            properties = properties.wrapped
        } else {
            break
        }
    }
    return null
}
