/*
 * Holds one FragmentManager built with 0, which getInstance returns cast to SessionHandle<K>;
 * createManager builds new ones.
 */
package unnamed

internal class SessionWorker {
    companion object {
        private val ACTIVITY = FragmentManager<Any?>(0)

        fun <K> getInstance(): SessionHandle<K> = ACTIVITY as SessionHandle<K>

        fun <K> createManager(): FragmentManager<K> {
            return FragmentManager()
        }
    }
}
