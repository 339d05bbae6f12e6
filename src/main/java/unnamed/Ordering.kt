package unnamed

/**
 * AnimatorSet takes either the maximum or the sum of child durations based on this.
 */
enum class Ordering {
    /**
     * Animators start together; the set lasts as long as its longest animator.
     */
    Together,
    /**
     * Animators run one after another; the set lasts as long as all of them added up.
     */
    Sequentially,
}
