/*
 * Suspends until the loader returns the face image for this session.
 */
package unnamed

import nl.galtatia.mrtd.model.ReadIDSession

suspend fun loadFaceImage(imageLoader: SessionImageLoader,
                          readIDSession: ReadIDSession) =
        imageLoader.fetchImage(readIDSession, NfcImageType.FACE)
