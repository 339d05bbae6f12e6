package unnamed

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import com.pelmelin.core.animations.InstructionView
import views.NfcAnimationLayout

/**
 * View binding of the layout readid_legacy_fragment_nfc (NfcReadFragment): a switcher of the
 * animation child and the reading child.
 */
class ReadidLegacyFragmentNfcBinding(
    val rootView: ViewSwitcher,
    val animation: NfcAnimationBinding,
    val nfc: NfcInfoBinding,
    val switcher: ViewSwitcher
)

/** The animation child: its header and the instruction animation. */
class NfcAnimationBinding(
    rootView: NfcAnimationLayout,
    val instructionView: InstructionView<*>
)

/** The reading child: instructions, read progress, success and error, and the skip button. */
class NfcInfoBinding(
    rootView: RelativeLayout,
    val instructionCarousel: InstructionCarouselView,
    val ivSuccess: ImageView,
    val pbReadProgress: ProgressBar,
    val progressBar: ProgressBarBinding,
    val tvError: TextView,
    val tvInstruction: TextView,
    val tvReadProgress: TextView,
    val tvReadProgressAccessibility: TextView,
    val tvSkipReading: Button,
    val tvTitle: TextView
)

/** A screen child's header (the logo of readid_header). */
class HeaderBinding(rootView: FrameLayout)

/** The screen's progress view. */
class ProgressBarBinding(
    rootView: ProgressBar,
    val progressBar: ProgressBar
)
