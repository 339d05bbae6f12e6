/*
 * Builds strings of the form SimpleName{key=value, ...} through a chained helper, and offers
 * null-tolerant equality and a combined hash over several values. toStringHelper gives a builder
 * bound to one object, each add call appends one pair in call order, and toString joins the pairs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers for building a uniform string representation of an object, and for null-safe
 * equality and combined hash codes.
 */
public final class TransactionIdCreater {
    public static INotificationSideChannel toStringHelper(Object instance) {
        return new INotificationSideChannel(instance);
    }

    /**
     * True when both are the same reference, including both null; a null first argument against a
     * non-null second gives false.
     */
    public static boolean equal(Object obj1, Object obj2) {
        return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }

    /**
     * Combines the arguments with Arrays.hashCode, so the same values in the same order give the
     * same hash.
     */
    public static int hashAll(Object... args) {
        return Arrays.hashCode(args);
    }

    public static final class INotificationSideChannel {
        private final Object selfObj;
        private final List<String> keyValuePairs;

        public INotificationSideChannel(Object self) {
            if (self == null) {
                throw new NullPointerException("null reference");
            }
            selfObj = self;
            this.keyValuePairs = new ArrayList<>();
        }

        /**
         * A null key throws NullPointerException at key.length(), while a null value is written as
         * "null"; add("id", 7) stores "id=7" in a builder sized to exactly that length.
         */
        public final INotificationSideChannel add(String key, Object value) {
            int keyLength = key.length();
            String valueStr = String.valueOf(value);
            keyValuePairs.add(new StringBuilder(keyLength + 1 + valueStr.length())
                    .append(key).append("=").append(valueStr).toString());
            return this;
        }

        @Override
        public final String toString() {
            int i;
            StringBuilder sb = new StringBuilder(100);
            sb.append(selfObj.getClass().getSimpleName()).append('{');
            List<String> list = keyValuePairs;
            int n = list.size();
            // Separators go only between entries: two pairs give "Foo{a=1, b=2}" and no pairs give
            // "Foo{}".
            for (i = 0; i < n; i++) {
                sb.append(list.get(i));
                if (i < n - 1) {
                    sb.append(", ");
                }
            }
            return sb.append('}').toString();
        }
    }

}
