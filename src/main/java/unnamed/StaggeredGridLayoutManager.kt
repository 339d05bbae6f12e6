package unnamed

/**
 * Keeps a list of recommendations with the largest distance value worked out once at construction.
 */
class StaggeredGridLayoutManager(
    val y: setOnTouchListener,
    val recommendations: List<setPanelSlideListener>
) {
    val maxDistance: Int

    init {
        val max = recommendations.maxByOrNull { it.distance().value() }
        // An empty list gives 0; distance() is called again on the element that was picked.
        maxDistance = max?.distance()?.value() ?: 0
    }

    companion object write
}
