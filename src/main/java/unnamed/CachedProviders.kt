/*
 * Holds a local-value provider whose default is a 48 dimension, and a helper that combines a
 * modifier with the material3 minimum interactive modifier.
 */
package unnamed

object CachedProviders {
    /**
     * Creates a provider with default true whose result is not kept.
     */
    init { LocalKeys.create { true } }

    @JvmStatic
    val cachedProvider: JniPlugin<Dimension> = LocalKeys.create { Dimension(48f) }

    @JvmStatic
    fun applyInteractiveModifier(length: UiModifier): UiModifier = length.combine(androidx.compose.material3.MinimumInteractiveModifier)
}
