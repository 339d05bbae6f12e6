/*
 * String helpers: a null-or-empty check delegated to StringPlatform, and a lenient template
 * formatter that does not fail when an argument's toString throws.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class StringUtils {

    public static boolean isNullOrEmpty(String string) {
        return StringPlatform.isNullOrEmpty(string);
    }

    // Replaces each "%s" in the template with the next argument; arguments left over are appended in brackets.
    public static String formatTemplate(String template, Object... args) {
        // Converts the arguments in place, so an array passed explicitly by the caller is
        // overwritten with strings.
        for(int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            Object converted;
            if (arg == null) {
                converted = "null";
            } else {
                try {
                    converted = arg.toString();
                } catch (Exception e) {
                    // The fallback text uses the class name and identity hash rather than
                    // toString, so building it does not call the failing method again.
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectToString), e);
                    converted = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }

            args[i] = converted;
        }

        // Reserves 16 chars per argument as a size guess; the builder grows if that is too small.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int argIndex = 0;

        int templateStart;
        int placeholderStart;
        // Stops when arguments run out or no %s remains. For "a %s b" with 1 and 2, the first pass
        // writes "a 1" and the second finds no %s. Then " b" is appended, and the leftover 2 gives
        // "a 1 b [2]". Surplus %s markers with too few arguments stay literal.
        for(templateStart = 0; argIndex < args.length; templateStart = placeholderStart + 2) {
            placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            int current = argIndex++;
            builder.append(args[current]);
        }

        builder.append(template, templateStart, template.length());
        if (argIndex < args.length) {
            builder.append(" [");
            int next = argIndex + 1;
            builder.append(args[argIndex]);

            while(next < args.length) {
                builder.append(", ");
                builder.append(args[next++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
