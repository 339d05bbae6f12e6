package unnamed

import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

/** The views of the CAN page's layout readid_fragment_manual_input_can, looked up by ManualInputCanFragment. */
class CanInputViews(
    val rlCanInput: RelativeLayout,
    val canInput: EditText,
    val aboutText: TextView,
    val canLabel: TextView,
    val canErrorText: TextView
)
