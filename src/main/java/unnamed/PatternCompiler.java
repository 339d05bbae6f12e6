/*
 * Static helpers. create builds a CharMatcherNone from text, a pattern, two range lists and helper
 * objects. isApplicable tests a pattern's matcher ranges. resolveTextDirection maps a text
 * direction code to 0–3, testing the code against a series of values in order and using a locale's
 * layout direction for two of them.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

public final class PatternCompiler {

    public static final CharMatcherNone create(String text, pattern pattern,
            List<CharMatcherBitSetMatcher.read<end>> endRanges,
            List<CharMatcherBitSetMatcher.read<CharMatcherNamedFastMatcher>> matcherRanges,
            PredicatesAndPredicate predicatesAndPredicate, Functions.read functions) {
        // functions and predicatesAndPredicate reach the ParametricNullness constructor in the
        // reverse of this method's parameter order.
        return (CharMatcherNone) new ParametricNullness(text, pattern, endRanges, matcherRanges, functions, predicatesAndPredicate);
    }

    public static final boolean isApplicable(pattern pattern) {
        return checkApplicable(pattern);
    }

    public static final int resolveTextDirection(int textDirection, toJavaUtil locales) {
        in.write companion = in.write;
        // The first four checks map matching directions straight to 2, 3, 0 and 1, in that order.
        if (in.e(textDirection, ((in.write) null).b())) {
            return 2;
        }
        in.write companion2 = in.write;
        if (in.e(textDirection, ((in.write) null).e())) {
            return 3;
        }
        in.write companion3 = in.write;
        if (in.e(textDirection, ((in.write) null).c())) {
            return 0;
        }
        in.write companion4 = in.write;
        if (in.e(textDirection, ((in.write) null).d())) {
            return 1;
        }
        in.write companion5 = in.write;
        // Only two more values get past here; any other code throws IllegalStateException.
        if (!in.e(textDirection, ((in.write) null).a())) {
            in.write companion6 = in.write;
            if (!in.e(textDirection, ((in.write) null).i())) {
                throw new IllegalStateException("Invalid TextDirection.".toString());
            }
        }
        // Content-based directions fall back to the locale's layout direction.
        Locale locale;
        // The locale comes from locales when both locales and the locale it yields are non-null;
        // otherwise the JVM default locale is used.
        if (locales == null || (locale = locales.b().e()) == null) {
            locale = Locale.getDefault();
        }
        int layoutDirection = getComponentslambda0.c(locale);
        // A layout direction of 1 gives 3; 0 and every other value give 2. For example, a locale
        // with layout direction 1 returns 3.
        return layoutDirection != 0 ? layoutDirection != 1 ? 2 : 3 : 2;
    }

    // True unless the pattern explicitly carries the companion's excluded value.
    private static final boolean checkApplicable(pattern pattern) {
        CharMatcherRangesMatcher matcherRanges = pattern.r();
        CharMatcherWhitespace whitespace;
        CharMatcherDigit value;
        // A missing ranges object or whitespace value leaves value null, and the method then
        // returns true.
        if (matcherRanges != null && (whitespace = matcherRanges.b()) != null) {
            value = CharMatcherDigit.b(whitespace.c());
        } else {
            value = null;
        }
        CharMatcherDigit.RemoteActionCompatParcelizer companion = CharMatcherDigit.RemoteActionCompatParcelizer;
        int excluded = ((CharMatcherDigit.RemoteActionCompatParcelizer) null).c();
        // Returns false only when CharMatcherDigit.c(value.b, excluded) is true.
        return !(value == null ? false : CharMatcherDigit.c(value.b, excluded));
    }
}
