// Stand-in for the VIZ capture library's capture controller (the camera's capture loop, a device; the library is not
// in the repository). It only keeps the mode it is put in: the scan screen's own start runs the stand-in capture view.
package nl.galtatia.ocr.vizcapture.api

class VIZCaptureController {

    var isContinuousCapturing = false
        private set

    fun startVIZContinuousCapturing() {
        isContinuousCapturing = true
    }
}
