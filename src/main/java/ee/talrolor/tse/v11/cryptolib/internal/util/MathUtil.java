package ee.talrolor.tse.v11.cryptolib.internal.util;

import java.math.BigInteger;

public final class MathUtil {
    private MathUtil() {
    }

    /** lcm(a, b, ...) = a * b / gcd(a, b), folded over the values. */
    public static BigInteger leastCommonMultiple(BigInteger[] values) {
        BigInteger lcm = values[0];
        for (int i = 1; i < values.length; i++) {
            lcm = lcm.multiply(values[i]).divide(lcm.gcd(values[i]));
        }
        return lcm;
    }
}
