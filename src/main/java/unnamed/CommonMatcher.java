/*
 * Applies one shared matcher, created at class load, to a string together with the option's value,
 * or together with an empty default when the option is empty.
 */
package unnamed;

public final class CommonMatcher {
    private static final CharMatcherOr matcher;

    static {
        getEnumIfPresent impl = new getEnumIfPresent();
        matcher = (CharMatcherOr) impl;
    }

    public static final String trimWith(String str, toJavaUtil option) {
        fromNullable value;
        // An empty option is replaced by the factory's empty value, so apply always receives a
        // value rather than an absent one.
        if (option.isEmpty()) {
            fromNullable.read factory = fromNullable.FACTORY;
            value = fromNullable.read.empty();
        } else {
            value = option.get();
        }
        return matcher.apply(str, value.value());
    }
}
