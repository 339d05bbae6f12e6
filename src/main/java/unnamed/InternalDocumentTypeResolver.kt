/*
 * Loads the face and signature images of a read session through the given image loader and returns
 * them together. Both loads are started in the view model's scope on the background dispatcher
 * before either is awaited, so they overlap.
 */
package unnamed

import nl.galtatia.mrtd.model.ReadIDSession

object InternalDocumentTypeResolver {
    // Loads both document images concurrently and waits for the first, then the second
    suspend fun resolve(
        viewModel: ReadIDViewModel,
        dataHolder: ImageLoader,
        readIdSession: ReadIDSession?
    ): DocumentImages {
        val faceImage = AsyncBuilders.start(viewModel, BackgroundContext.dispatcher, StartMode.DEFAULT) {
            dataHolder.loadImage(readIdSession, ImageKind.FACE)
        }
        val signatureImage = AsyncBuilders.start(viewModel, BackgroundContext.dispatcher, StartMode.DEFAULT) {
            dataHolder.loadImage(readIdSession, ImageKind.SIGNATURE)
        }
        // The face result is awaited first and fills the first slot, the signature the second.
        return DocumentImages(faceImage.await(), signatureImage.await())
    }
}
