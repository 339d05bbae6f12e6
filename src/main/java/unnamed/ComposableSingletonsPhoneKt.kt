/*
 * Bundles OCR output with the ReadIDSession it came from, which may be null.
 */
package unnamed

import nl.galtatia.mrtd.model.ReadIDSession

data class VizResult(val ocrData: OcrModels.MediaSessionCompatResultReceiverWrapper, val readIdSession: ReadIDSession?)
