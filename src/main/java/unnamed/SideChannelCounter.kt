/*
 * Updates two modulo-128 counters on completion and error callbacks. The counters live in the
 * companion object, so every instance shares them without synchronization.
 */
package unnamed

class SideChannelCounter internal constructor() : ResultNotifier.Listener {

    companion object {
        private var fallbackCounter = 0

        private var stateCounter = 1
    }

    override fun onComplete() {
        // With fallbackCounter at 0, stateCounter becomes 121.
        stateCounter = (fallbackCounter + 121) % 128
    }

    override fun onError(e: Throwable) {
        // From stateCounter 1, fallbackCounter becomes 4 and stateCounter then 29.
        fallbackCounter = (stateCounter + 3) % 128
        stateCounter = (fallbackCounter + 25) % 128
    }
}
