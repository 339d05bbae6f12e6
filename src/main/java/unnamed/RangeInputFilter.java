package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only if the resulting text is a number not greater than {@code maxValue}.
 */
final class RangeInputFilter implements InputFilter {
    private int maxValue;

    public RangeInputFilter(int i) {
        this.maxValue = i;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        try {
            // Builds the text as it would read after the edit: the destination range i3..i4
            // replaced by source i..i2.
            StringBuilder sb = new StringBuilder(spanned);
            sb.replace(i3, i4, charSequence.subSequence(i, i2).toString());
            // Returning null keeps the edit as typed. There is no lower bound, so negative numbers
            // pass.
            if (Integer.parseInt(sb.toString()) <= this.maxValue) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        // Text that does not parse, such as a lone "-" or a value beyond the int range, returns ""
        // so nothing new is inserted.
        return "";
    }
}
