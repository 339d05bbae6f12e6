/*
 * Formats a serializable value's tag as text: the caller's prefix, then optionally the tag's value
 * in hex and a space, then the tag's name and two spaces.
 */
package unnamed;

import java.io.Serializable;

public abstract class DescribableValue implements Serializable {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private final AddAccountListener tag;

    public DescribableValue(AddAccountListener tag) {
        this.tag = tag;
    }

    public String describe(String str) {
        return describe(str, true);
    }

    /**
     * For example, if the tag value is 255 and name() returns "A", describe("p") gives "pff A  "
     * and describe("p", false) gives "pA  ".
     */
    public String describe(String str, boolean withValue) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(str);
        if (withValue) {
            stringBuffer.append(Integer.toHexString(this.tag.value));
            stringBuffer.append(' ');
        }
        stringBuffer.append(this.tag.name());
        stringBuffer.append("  ");
        return stringBuffer.toString();
    }
}
