/*
 * Checks a header's critical list against permitted names. It passes when the list is null or
 * empty, or when every entry is "b64" or in allowedValues, which starts empty.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class setSerializedMessage {
    public Set<String> allowedValues;

    public setSerializedMessage() {
        this.allowedValues = Collections.EMPTY_SET;
    }

    public final boolean isValid(clearPassed passed) {
        if (passed.critical == null) {
            return true;
        } else {
            Iterator iterator = passed.critical.iterator();

            String value;
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                value = (String)iterator.next();
            } while(Collections.singleton("b64").contains(value) || Collections.unmodifiableSet(this.allowedValues).contains(value));

            return false;
        }
    }
}
