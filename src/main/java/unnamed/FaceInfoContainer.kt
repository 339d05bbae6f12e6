/*
 * Wraps a nullable list of FaceImageInfos that stays null until assigned.
 */
package unnamed

class FaceInfoContainer {
    internal var faceInfos: List<FaceImageInfos>? = null
}
