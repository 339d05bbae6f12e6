/*
 * Tracks whether a required element of the descriptor is nullable. readIfAbsent is handed to the
 * reader as its callback, and enabled keeps the latest answer.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class NullableElementMarker(properties: SerialDescriptor) {

    internal val reader = SmartIdServiceExternalSyntheticLambda0(properties, ::readIfAbsent)
    internal var enabled = false

    // Marks a missing element that is required but nullable
    private fun readIfAbsent(properties: SerialDescriptor, index: Int): Boolean {
        enabled = !properties.isElementOptional(index) && properties.getElementDescriptor(index).isNullable
        return enabled
    }
}
