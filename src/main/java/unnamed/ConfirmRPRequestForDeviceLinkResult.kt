/*
 * Holds the outputs of one pass: items, bitmap, crop and preview rects, the update and RP request
 * results, and push settings. It also derives a transaction result from the update result.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Rect

class ConfirmRPRequestForDeviceLinkResult(@JvmField val items: List<*>, @JvmField val image: Bitmap?, @JvmField val cropRect: Rect?, @JvmField val updateResult: UpdateDeviceResult?, @JvmField val pushConfiguration: PushConfiguration, @JvmField val previewRect: Rect?, @JvmField val rpRequestResult: GetRPRequestResult?) {
    /**
     * Null when updateResult is null; otherwise built from its text, elements, code and matrix
     * plus this object's image.
     */
    @JvmField
    val transactionResult: TransactionContainerResult? = updateResult?.let {
         TransactionContainerResult(it.text, it.elements, image, it.code, it.matrix)
    }
}
