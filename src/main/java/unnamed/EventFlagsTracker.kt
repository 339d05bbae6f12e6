/*
 * Keeps a flag source whose bits record which kinds of start event are open. collectFlags suspends
 * while it collects the host's event flow, using a fresh list on each call, and the has checks
 * read the bits the collector last wrote.
 */
package unnamed

internal class EventFlagsTracker {
    private val bitOne = 1
    private val bitTwo = 2
    private val bitFour = 4
    private val source = FlagSource.create()
    suspend fun collectFlags(drawable: FlagHost) {
        val collector = ObjectList<FragmentViewBound>()
        drawable.events()
            .collect(EventCollector(collector, this))
    }

    fun hasFlagOne(): Boolean {
        return source.flags() and bitOne != 0
    }
    fun hasFlagTwo(): Boolean {
        return source.flags() and bitTwo != 0
    }
    fun hasFlagThree(): Boolean {
        // Tests the 4 bit, which is set for ItemEvent.Start.
        return source.flags() and bitFour != 0
    }

    companion object {
        @JvmStatic
        fun getSource(group: EventFlagsTracker) = group.source

        @JvmStatic
        fun getFlagTwo(group: EventFlagsTracker): Int = group.bitTwo

        @JvmStatic
        fun getFlagFour(group: EventFlagsTracker): Int = group.bitFour

        @JvmStatic
        fun getFlagOne(group: EventFlagsTracker): Int = group.bitOne
    }
}
