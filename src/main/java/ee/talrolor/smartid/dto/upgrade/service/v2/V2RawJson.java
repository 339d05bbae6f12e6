/*
 * Wraps one serialized JSON string, returns it unchanged and reports whether it has any content;
 * it never parses the text.
 */
package ee.talrolor.smartid.dto.upgrade.service.v2;

import android.text.TextUtils;

import java.io.Serializable;

public class V2RawJson implements Serializable {
    private static final long serialVersionUID = -7179946501058418970L;

    // Counters driving the parity checks in the methods below
    private static int branchCounter = 0; private static int stepCounter = 1;
    /**
     * Set only by the constructor, since no setter exists.
     */
    private String serialized;

    /**
     * Stores the string as given; null and empty strings are accepted.
     */
    public V2RawJson(final String serialized) {
        this.serialized = serialized;
    }

    public String getSerialized() {
        int i = 2 % 2;
        int i2 = branchCounter + 5;
        int i3 = stepCounter = i2 % 128;
        int i4 = i2 % 2;
        String str = this.serialized;
        int i5 = i3 + 71;
        branchCounter = i5 % 128;
        int i6 = i5 % 2;
        return str;
    }

    /**
     * Checks only for content: null gives false, "" gives false, and " " gives true because
     * whitespace counts as content. Malformed JSON also passes.
     */
    public boolean isValid() {
        int i = 2 % 2;
        int i2 = stepCounter + 79;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        boolean z = !TextUtils.isEmpty(this.serialized);
        int i4 = branchCounter + 33;
        stepCounter = i4 % 128;
        int i5 = i4 % 2;
        return z;
    }

    /**
     * The output label reads ResultWithRawJson, so log lines show that name instead of the class
     * name; a null value prints as serialized='null'.
     */
    @Override
    public String toString() {
        int i = 2 % 2;
        StringBuilder sb = new StringBuilder("ResultWithRawJson{serialized='");
        sb.append(this.serialized);
        sb.append('\'');
        sb.append('}');
        String str = sb.toString();
        int i2 = stepCounter + 85;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }
}
