package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A [RandomSource] implementation that generates values by delegating to [ThreadLocalRandom].
 */
internal class ThreadLocalRandomSource : RandomSource() {

    /**
     * Returns the calling thread's instance, so it must not be handed to other threads.
     */
    override fun getRandom(): Random = ThreadLocalRandom.current()

    /**
     * source is inclusive and target exclusive. It throws if source >= target.
     */
    override fun nextIntInRange(source: Int, target: Int): Int = ThreadLocalRandom.current().nextInt(source, target)

}
