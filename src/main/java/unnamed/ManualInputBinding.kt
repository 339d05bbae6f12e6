package unnamed

import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

/** The views of the MRZ page's layout readid_fragment_manual_input_mrz, looked up by ManualInputMrzFragment. */
class ManualInputBinding(
    val rootView: RelativeLayout,
    val dateOfBirthInput: EditText,
    val dateOfExpiryInput: EditText,
    val documentNumberInput: EditText,
    val mrzInput: EditText,
    val bacFields: RelativeLayout,
    val mrzFields: RelativeLayout,
    val dateOfBirthLabel: TextView,
    val dateOfBirthError: TextView,
    val dateOfExpiryLabel: TextView,
    val dateOfExpiryError: TextView,
    val documentNumberLabel: TextView,
    val documentNumberError: TextView,
    val mrzLabel: TextView,
    val mrzError: TextView
)
