package unnamed

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import nl.galtatia.ocr.vizcapture.api.VIZCaptureView
import views.ProgressTextView
import widget.LabelTextView
import widget.VizRootLayout

/** Binding of readid_fragment_viz: the portrait and landscape controls over the capture view. */
class ScanViewBinding(
    val root: VizRootLayout,
    val btnManualCaptureLandscape: Button,
    val btnManualCapturePortrait: Button,
    val ivBackLandscape: ImageView,
    val ivBackPortrait: ImageView,
    val ivManualInputLandscape: ImageView,
    val ivManualInputPortrait: ImageView,
    val llManualInputLandscape: LinearLayout,
    val llManualInputPortrait: LinearLayout,
    val llTorchLandscape: LinearLayout,
    val llTorchPortrait: LinearLayout,
    val ptStatus: ProgressTextView,
    val tbTorchLandscape: ToggleButton,
    val tbTorchPortrait: ToggleButton,
    val tvDocumentPageLandscape: TextView,
    val tvDocumentPagePortrait: LabelTextView,
    val tvTorchLandscape: TextView,
    val tvTorchPortrait: LabelTextView,
    val vizCaptureView: VIZCaptureView,
)

/** Binding of readid_view_viz_guidance_indicator, whose root is the guidance indicator itself. */
class WireframeBinding(
    val root: FrameLayout,
    val faceImage: ImageView,
    val guidanceIndicator: FrameLayout,
    val mrz: TextView,
)

/** Binding of readid_view_progress_text: the progress bar and the status text below it. */
class ProgressTextBinding(val root: ProgressTextView, val pbScanProgress: ProgressBar, val tvStatus: TextView)

/** The scan screen's binding with the orientation it shows: landscape is expanded. */
class LayoutHelper(val copy: ScanViewBinding, var expanded: Boolean)
