package unnamed

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet of the NFC screen's help. Its behaviour is null until the sheet's container has
 * been made (ensureContainerAndBehavior, or setContentView).
 */
class ReadIdBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    var sheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        private set

    fun ensureContainerAndBehavior() {
        // BottomSheetDialog makes its container and behaviour on the first request for them.
        sheetBehavior = behavior
    }
}
