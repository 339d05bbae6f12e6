/*
 * Wraps a nullable list whose entries may themselves be null.
 */
package unnamed

class FaceImageInfos {
    internal var faceImageInfos: List<FaceImageInfo?>? = null
}
