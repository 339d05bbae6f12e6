/*
 * Groups child animator nodes and either starts them all with the same delay or chains them so
 * each begins when the one before it ends. Its duration follows the same rule, and two sets are
 * equal when their child lists and orderings match.
 */
package unnamed

class AnimatorSet(
    private val animators: List<AnimatorNode>,
    private val ordering: Ordering
) : AnimatorNode() {
    /**
     * Computed once at construction. Child durations 100, 300 and 200 give 300 for Together and
     * 600 for Sequentially, and an empty list gives 0 in both cases.
     */
    private val totalDuration: Int = when (ordering) {
        Ordering.Together -> animators.maxByOrNull { it.duration() }?.duration() ?: 0
        Ordering.Sequentially -> animators.sumOf { it.duration() }
    }

    override fun duration(): Int = totalDuration

    override fun startAnimators(
        animationOrder: PropertyMap<String, VectorDrawableCompatVFullPath<*>>,
        startPosition: Int,
        delay: Int
    ) {
        when (ordering) {
            Ordering.Together -> for (anim in animators) {
                anim.startAnimators(animationOrder, startPosition, delay)
            }
            Ordering.Sequentially -> {
                // Each child waits for the summed durations of the children before it, so delay 50
                // with durations 100 and 300 starts them at 50 and 150.
                var localDelay = delay
                for (anim in animators) {
                    anim.startAnimators(animationOrder, startPosition, localDelay)
                    localDelay += anim.duration()
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimatorSet) return false

        if (animators != other.animators) return false
        if (ordering != other.ordering) return false

        return true
    }

    override fun hashCode(): Int {
        var result = animators.hashCode()
        result = 31 * result + ordering.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimatorSet(animators=$animators, ordering=$ordering)"
    }
}
