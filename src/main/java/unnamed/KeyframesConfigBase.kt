/*
 * Holds the time-keyed keyframe storage and the capacity that buildSnapshot adds as the final
 * boundary time.
 */
package unnamed

sealed class KeyframesConfigBase<T, E : KeyframeBase<T>> {

    var count: Int = 0
        private set
    var capacity: Int = 300

    val storage: IntMap<E> =
        IntMaps.create()

    companion object {

        // Sets the payload's time to key and returns the same object.
        @JvmStatic
        fun applyPreference(
            payload: KeyframeBase<*>,
            key: EasingCurve
        ): KeyframeBase<*> = payload.apply {
            time = key
        }
    }
}
