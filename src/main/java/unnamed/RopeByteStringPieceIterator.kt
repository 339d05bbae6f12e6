/*
 * Runnable that passes its handle and the device UUID's string to Dispatcher.dispatch.
 */
package unnamed

import java.util.UUID

class RopeByteStringPieceIterator(@JvmField val handle: Handle, @JvmField val deviceId: UUID) : Runnable {
    override fun run() {
        Dispatcher.dispatch(handle, deviceId.toString())
    }

}
