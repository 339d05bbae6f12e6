package views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The animation child of the NFC read screen (layout readid_legacy_fragment_nfc): its header, the
 * instruction animation and the primary button.
 */
class NfcAnimationLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
