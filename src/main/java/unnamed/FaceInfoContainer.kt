package unnamed

internal class FaceInfoContainer {
    /**
     * Null means the list was never set, which differs from an empty list.
     */
    internal var faceInfos: List<FaceInfo>? = null
}
