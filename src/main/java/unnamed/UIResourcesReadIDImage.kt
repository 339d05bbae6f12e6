/*
 * Immutable holder of an image resource's dimensions, identifiers, visibility, quality, timestamp,
 * rotation and tag.
 */
package unnamed

class UIResourcesReadIDImage(
    val width: Double,
    val height: Double,
    val resourceName: String,
    val resourceId: Int,
    val visible: Boolean,
    val quality: Int,
    val timestamp: Long,
    val rotation: Int,
    val tag: Int?,
)
