/*
 * Renders a message as indented text by reflection: printMessage finds fields through the class's
 * own public no-argument get and has methods, printField formats each value and recurses into
 * lists, maps, map entries and nested messages, and appendIndent pads each line. Regular fields
 * come out sorted by getter name, followed by extensions labelled with their numbers in brackets
 * and then the unknown fields. Every field starts on a new line, so printWithHeader yields the
 * header line followed by one line per scalar value, with each nested message indented two more
 * spaces.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class TextPrinter {
    /**
     * A run of 80 spaces that appendIndent copies from in chunks, so deeper indents still work.
     */
    private static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    static String printWithHeader(FieldSet message, String header) {
        StringBuilder builder = new StringBuilder();
        // The header line gets no newline of its own; printField starts every field with one.
        builder.append("# ").append(header);
        printMessage(message, builder, 0);
        return builder.toString();
    }

    // Prints the message's fields found through its public getters, then extensions and unknown fields.
    private static void printMessage(FieldSet message, StringBuilder builder, int level) {
        // setters keeps every non-static method whose name starts with set, whatever its
        // visibility or parameters; it only confirms that a getter belongs to a settable field.
        Set<String> setters = new HashSet<>();
        Map<String, Method> hasMethods = new HashMap<>();
        // A TreeMap keeps getters sorted by name, which fixes the order fields are printed in.
        Map<String, Method> getters = new TreeMap<>();

        // getDeclaredMethods sees only methods declared by the message's own class, not inherited
        // ones.
        for (Method method : message.getClass().getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers())) continue;
            // Names under 3 characters cannot even hold a get, has or set prefix.
            if (method.getName().length() < 3) continue;

            if (method.getName().startsWith("set")) {
                setters.add(method.getName());
                continue;
            }

            if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                if (method.getName().startsWith("has")) {
                    hasMethods.put(method.getName(), method);
                } else if (method.getName().startsWith("get")) {
                    getters.put(method.getName(), method);
                }
            }
        }

        for (Map.Entry<String, Method> entry : getters.entrySet()) {
            // Strips the get prefix, e.g. getFooBarList gives FooBarList.
            String name = entry.getKey().substring(3);

            // getFooList returning a List prints each element under FooBar-style name foo; getters
            // ending in OrBuilderList and a bare getList are excluded from this path.
            if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
                Method getter = entry.getValue();
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    printField(
                            builder,
                            level,
                            name.substring(0, name.length() - 4),
                            GeneratedMessageBase.invokeOrDie(getter, message));
                    continue;
                }
            }

            // getFooMap returning a Map prints each entry under foo, provided the getter is public
            // and not marked Deprecated.
            if (name.endsWith("Map") && !name.equals("Map")) {
                Method getter = entry.getValue();
                if (getter != null
                        && getter.getReturnType().equals(Map.class)
                        && !getter.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(getter.getModifiers())) {
                    printField(
                            builder,
                            level,
                            name.substring(0, name.length() - 3),
                            GeneratedMessageBase.invokeOrDie(getter, message));
                    continue;
                }
            }

            // From here a getter is printed only when a matching setter exists, e.g. getName needs
            // setName.
            if (!setters.contains("set" + name)) continue;
            // A FooBytes getter is skipped when getFoo also exists, so that field prints once,
            // through getFoo.
            if (name.endsWith("Bytes")) {
                String getterName = "get" + name.substring(0, name.length() - 5);
                if (getters.containsKey(getterName)) {
                    continue;
                }
            }

            Method getter = entry.getValue();
            Method hasMethod = hasMethods.get("has" + name);

            if (getter == null) continue;

            Object value = GeneratedMessageBase.invokeOrDie(getter, message);
            boolean shouldPrint;
            // Without a has method the value prints only when isDefault says it differs from its
            // default; with one, its result decides, so a set field equal to its default still
            // prints.
            if (hasMethod == null) {
                shouldPrint = !isDefault(value);
            } else {
                shouldPrint = (Boolean) GeneratedMessageBase.invokeOrDie(hasMethod, message);
            }

            if (shouldPrint) {
                printField(builder, level, name, value);
            }
        }

        // Extensions print after the regular fields, each labelled with its field number in
        // brackets, e.g. [100].
        if (message instanceof GeneratedMessageBase.ExtensibleMessage) {
            Iterator iterator = ((GeneratedMessageBase.ExtensibleMessage) message).extensions.iterator();
            while (iterator.hasNext()) {
                Map.Entry next = (Map.Entry) iterator.next();
                printField(builder, level,
                        "[" + ((GeneratedMessageBase.RemoteActionCompatParcelizer) next.getKey()).number + "]",
                        next.getValue());
            }
        }

        // The message must be a GeneratedMessageBase; any other FieldSet fails here with
        // ClassCastException.
        GeneratedMessageBase rm = (GeneratedMessageBase) message;
        if (rm.unknownFields != null) {
            rm.unknownFields.printWithIndent(builder, level);
        }
    }

    /**
     * Counts false, 0, empty strings and bytes, the type's own default instance and an enum at
     * ordinal 0 as default. Floating values compare raw bits, so only positive zero counts and
     * -0.0 or NaN print. Any type not listed, such as Long, never counts as default.
     */
    private static boolean isDefault(Object value) {
        if (value instanceof Boolean) return !((Boolean) value);
        if (value instanceof Integer) return ((int) value) == 0;
        if (value instanceof Float) return Float.floatToRawIntBits((float) value) == 0;
        if (value instanceof Double) return Double.doubleToRawLongBits((double) value) == 0;
        if (value instanceof String) return value.equals("");
        if (value instanceof ImmutableBytes) return value.equals(ImmutableBytes.EMPTY);
        if (value instanceof FieldSet) return value == ((FieldSet) value).getDefaultInstanceForType();
        if (value instanceof Enum) return ((Enum<?>) value).ordinal() == 0;
        return false;
    }

    static void printField(StringBuilder builder, int level, String name, Object value) {
        // Lists and maps print one line or block per element or entry under the same name; an
        // empty one prints nothing.
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                printField(builder, level, name, item);
            }
        } else if (value instanceof Map) {
            for (Object entry : ((Map<?, ?>) value).entrySet()) {
                printField(builder, level, name, entry);
            }
        } else {
            builder.append('\n');
            appendIndent(level, builder);

            // An underscore goes before each uppercase letter after the first, e.g. FooBar becomes
            // foo_bar and URL becomes u_r_l; bracketed extension labels pass through unchanged,
            // and an empty name is skipped since charAt(0) would fail.
            if (!name.isEmpty()) {
                // Convert name to snake_case
                StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(Character.toLowerCase(name.charAt(0)));
                for (int i = 1; i < name.length(); i++) {
                    char c = name.charAt(i);
                    if (Character.isUpperCase(c)) {
                        nameBuilder.append("_");
                    }
                    nameBuilder.append(Character.toLowerCase(c));
                }
                name = nameBuilder.toString();
            }
            builder.append(name);
            // Strings are encoded as UTF-8 and escaped like bytes, then quoted.
            if (value instanceof String) {
                builder.append(": \"");
                builder.append(TextEscaper.escapeBytes(ImmutableBytes.fromUtf8((String) value)));
                builder.append('"');
            } else if (value instanceof ImmutableBytes) {
                builder.append(": \"");
                builder.append(TextEscaper.escapeBytes((ImmutableBytes) value));
                builder.append('"');
            } else if (value instanceof GeneratedMessageBase) {
                builder.append(" {");
                printMessage((GeneratedMessageBase) value, builder, level + 2);
                builder.append("\n");
                appendIndent(level, builder);
                builder.append("}");
            } else if (value instanceof Map.Entry) {
                builder.append(" {");
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
                printField(builder, level + 2, "key", entry.getKey());
                printField(builder, level + 2, "value", entry.getValue());
                builder.append("\n");
                appendIndent(level, builder);
                builder.append("}");
            } else {
                // Numbers, booleans, enums and anything else print through string concatenation.
                builder.append(": ").append(value);
            }
        }
    }

    /**
     * Appends level spaces in chunks of at most 80, e.g. level 170 appends 80, 80, then 10; zero
     * or negative levels append nothing.
     */
    private static void appendIndent(int level, StringBuilder builder) {
        while (level > 0) {
            int n = Math.min(SPACES.length, level);
            builder.append(SPACES, 0, n);
            level -= n;
        }
    }
}
