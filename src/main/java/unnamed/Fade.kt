package unnamed

/**
 * Internal data class to store params for fade animations.
 */
internal data class Fade(
    val alpha: Float = 0F,
    val animationSpec: MultiSelectListPreference<Float>
)
