package unnamed

/**
 * The liveness check had no face image of the document to compare with.
 */
class NoFaceImageException : Exception("no_face_image_available")
