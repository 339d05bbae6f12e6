/*
 * Resolves protobuf MessageType enum values by wire number. findValueByNumber packs the map and
 * the number into an array and passes it, with clock readings and fixed constants, to evaluate,
 * whose arithmetic test picks one of two readers. The map-bound reader re-enters evaluate with a
 * one-element array, and the direct reader calls MessageType.forNumber. Both readers update the
 * shared static counters state and lastState and check their parity before returning.
 */
package com.jallelor.sdk.core.network.model.proto;

import com.google.protobuf.Internal;
import com.jallelor.sdk.core.session.SessionController;

final class EnvelopeDoEnumMap implements Internal.EnumLiteMap {
    private static int state = 1;
    private static int lastState;

    // Dispatches either to the direct enum lookup or to the map-bound lookup, depending on the mixed arguments.
    public static Object evaluate(int cpuId, int start, Object[] rnd, int delta, int b1, int b2, int b3) {
        int n0 = ~b2;
        int n1 = ~(n0 | b3) | b1;
        int mask = b3 | b1 | n0;
        int sum = b1 + b2 + cpuId + 1159740906 * delta + -617157175 * start;
        int sumSquared = sum * sum;
        int q = b1 * -824977050 + 1921657099 + -824977050 * b2 + n1 * -923 + mask * -923 + n0 * 923 + -824977973 * cpuId
                + -135083378 * delta + 1125239651 * start + 298844160 * sumSquared;
        if (b1 * 934236018 - 2089811968 + b2 * 934236018 + n1 * -953110385 + mask * -953110385 + n0 * 953110385
                + cpuId * -18874368 + delta * 1488977920 + start * 2111832064 + sumSquared * 2070937600 + q * q * 2098200576 != 1) {
            // doValueFromNumber reads the number from rnd[0], while doValueChecked expects the map
            // at rnd[0] and the number at rnd[1], so the array layout must match the branch taken.
            return doValueFromNumber(rnd);
        }
        return doValueChecked(rnd);
    }

    private static Object doValueChecked(Object[] rnd) {
        EnvelopeDoEnumMap map = (EnvelopeDoEnumMap) rnd[0];
        Object[] args = new Object[1];
        int number = ((Number) rnd[1]).intValue();
        SessionController.getCpuTime();
        args[0] = number;
        int a1 = SessionController.getCpuTime();
        int a2 = SessionController.getCpuTime();
        int a3 = SessionController.getCpuTime();
        // Re-enters with a one-element array and the constant pair 78600466 and -78600466, the
        // same call doValueOf makes.
        EnvelopeOuterClass.MessageType result = (EnvelopeOuterClass.MessageType) evaluate(a2, SessionController.getCpuTime(), args,
                a3, 78600466, -78600466, a1);
        int r = state;
        int m = r & 113;
        int shifted = (r ^ 113 | m) << 1;
        int neg = -((r | 113) & ~m);
        // These shift and subtract steps add 113 to state, so the initial state of 1 gives 114,
        // which is even and lets the result through.
        int m2 = ((shifted | neg) << 1) - (neg ^ shifted);
        lastState = m2 % 128;
        if (m2 % 2 != 0) {
            throw null;
        }
        return result;
    }

    @Override // com.google.protobuf.Internal.EnumLiteMap
    public final Internal.EnumLite findValueByNumber(int s) {
        // Builds the two-element layout, the map and then the boxed number, that doValueChecked
        // reads.
        Object[] p = {this, Integer.valueOf(s)};
        int a1 = SessionController.getCpuTime();
        int a2 = SessionController.getCpuTime();
        int a3 = SessionController.getCpuTime();
        return (Internal.EnumLite) evaluate(a2, SessionController.getCpuTime(), p, a3, 1111965968, -1111965967, a1);
    }

    private static EnvelopeOuterClass.MessageType doValueOf(int number) {
        Object[] p = {Integer.valueOf(number)};
        int a1 = SessionController.getCpuTime();
        int a2 = SessionController.getCpuTime();
        int a3 = SessionController.getCpuTime();
        return (EnvelopeOuterClass.MessageType) evaluate(a2, SessionController.getCpuTime(), p, a3, 78600466, -78600466, a1);
    }

    private static Object doValueFromNumber(Object[] rnd) {
        int number = ((Number) rnd[0]).intValue();
        int n = state;
        // Adds 91 to state, so 1 becomes 92, which is even, and no exception is thrown.
        int m = ((n | 91) << 1) - (n ^ 91);
        lastState = m % 128;
        EnvelopeOuterClass.MessageType result = EnvelopeOuterClass.MessageType.forNumber(number);
        if (m % 2 != 0) {
            throw new ArithmeticException();
        }
        int last = lastState;
        // Adds 11, so 92 becomes 103. Since state starts odd and is only reassigned here, each
        // call keeps state odd and lastState even, and both parity checks pass.
        int k = (last ^ 11) + ((last & 11) << 1);
        state = k % 128;
        if (k % 2 == 0) {
            throw null;
        }
        return result;
    }
}
