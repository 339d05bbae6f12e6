/*
 * Appends the literal text null for a null object; otherwise appends the simple class name, then
 * '{', then the identity hash in hex. When the simple name is empty, as for anonymous classes, the
 * part of getName after the last dot is used instead; for example, unnamed.Foo$1 gives Foo$1.
 */
package unnamed;

public final class ObjectDescriber {
    public static void appendDescription(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String str = obj.getClass().getSimpleName();
        if (str == null || str.length() <= 0) {
            String str2 = obj.getClass().getName();
            int lastDot = str2.lastIndexOf('.');
            str = lastDot > 0 ? str2.substring(lastDot + 1) : str2;
        }
        sb.append(str);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }
}
