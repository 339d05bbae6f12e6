/*
 * Rechecks one input field after each edit by handing it to the owning fragment's
 * announceFieldError.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EditTextWatcher implements TextWatcher {
    private ManualInputMrzFragment owner;
    private EditText editText;

    public EditTextWatcher(ManualInputMrzFragment owner, EditText editText){
        this.owner = owner;
        this.editText = editText;
    }


    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Runs after every change, including deletions and pasted text; the two callbacks above do
        // nothing.
        this.owner.announceFieldError(this.editText);
    }
}
