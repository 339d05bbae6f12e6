/*
 * Resolves protobuf FrameType enum values by wire number, using MachineConfigurator uptime
 * readings as the varying arguments. work either hands a one-element array to valueFromInt, which
 * calls FrameType.forNumber, or unpacks the map and number and re-enters work with fixed
 * constants. Both paths share the static counters state and lastState. getProcessStartTime keeps
 * its own cached value and call counter.
 */
package com.jallelor.sdk.core.network.model.proto;

import android.os.Process;
import com.google.protobuf.Internal;
import com.jallelor.sdk.core.flow.MachineConfigurator;

public final class EnvelopeIfEnumMap implements Internal.EnumLiteMap {
    private static int state = 1;
    private static int lastState;

    public static int cachedStartTime = 0;
    public static int startTimeCounter = 0;

    // Dispatches either to the direct enum lookup or to the map-bound lookup, depending on the mixed arguments.
    public static Object work(int seed, int slot0, Object[] rnd, int slot2, int a, int b, int c) {
        int n0 = ~b;
        int n1 = ~slot0;
        int n2 = ~(n0 | n1);
        int n3 = n0 | seed;
        int n4 = ~n3 | n2;
        int n5 = ~seed;
        int n6 = ~(slot0 | n3) | (~(n1 | n5) | ~(n5 | b));
        int salt = b + seed + a + -1017789379 * slot2 + 461141949 * c;
        int saltSquared = salt * salt;
        int secret = -1063000396 * b - 360994079 + -1063001374 * seed + n4 * -978 + n6 * 489 + n2 * 489 + -1063000885 * a
                + -90181537 * slot2 + -1548859681 * c + 816250880 * saltSquared;
        int validator = b * -551480932 + 431816704 + seed * -1613042074 + n4 * -1061561142 + n6 * -1616703077 + n2 * -1616703077
                + a * 1065222144 + slot2 * -1727660032 + c * 1912995840 + saltSquared * -1005256704 + secret * secret * 1493368832;
        // Any result other than 1 sends the array to valueFromInt, which reads the number from
        // index 0. The other path reads the map from index 0 and the number from index 1.
        if (validator != 1) {
            return valueFromInt(rnd);
        }
        EnvelopeIfEnumMap map = (EnvelopeIfEnumMap) rnd[0];
        Object[] args = new Object[1];
        int number = ((Number) rnd[1]).intValue();
        int last = lastState;
        int flipped = last ^ 71;
        // Because ~-x equals x - 1, this adds 71 to lastState, so 0 becomes 71.
        state = (((last & 71 | flipped) << 1) - ~-flipped - 1) % 128;
        args[0] = number;
        int cpuTime = MachineConfigurator.cachedUptime();
        int cpuTime2 = MachineConfigurator.cachedUptime();
        EnvelopeOuterClass.FrameType result = (EnvelopeOuterClass.FrameType) work(508761301, cpuTime, args,
                MachineConfigurator.cachedUptime(), cpuTime2, -508761301, MachineConfigurator.cachedUptime());
        int current = state;
        // Stores state + 3. If valueFromInt last set state to an odd value such as 97, lastState
        // becomes 100 and stays even.
        lastState = ((current & 4) + (current | 4) - 1) % 128;
        return result;
    }

    EnvelopeIfEnumMap() {}

    private static Object valueFromInt(Object[] values) {
        int number = ((Number) values[0]).intValue();
        int last = lastState;
        // (a & b) + (a | b) equals a + b, so this adds 97. From lastState 0 it gives 97, which is
        // odd, so the lookup result is returned.
        int mixed = (last & 97) + (last | 97);
        state = mixed % 128;
        EnvelopeOuterClass.FrameType valueOf = EnvelopeOuterClass.FrameType.forNumber(number);
        if (mixed % 2 == 0) {
            throw new ArithmeticException();
        }
        return valueOf;
    }

    // Refreshes the cached process start time only once every 5608016 calls.
    public static int getProcessStartTime() {
        // The post-increment means the first call sees 0 and loads the value, and later calls
        // return the cache until the counter is next a multiple.
        if ((startTimeCounter++) % 5608016 != 0) {
            return cachedStartTime;
        }
        // Process.getStartElapsedRealtime returns a long in milliseconds since boot, and the cast
        // keeps only its low 32 bits.
        cachedStartTime = (int) Process.getStartElapsedRealtime();
        return cachedStartTime;
    }

    @Override // com.google.protobuf.Internal.EnumLiteMap
    public final Internal.EnumLite findValueByNumber(int number) {
        // number is autoboxed to Integer, which gives the map-then-number layout that work
        // unpacks.
        Object[] params = {this, number};
        int a = MachineConfigurator.cachedUptime();
        int b = MachineConfigurator.cachedUptime();
        return (Internal.EnumLite) work(-252291120, a, params, MachineConfigurator.cachedUptime(), b, 252291121,
                MachineConfigurator.cachedUptime());
    }

    private static EnvelopeOuterClass.FrameType valueOf(int number) {
        Object[] params = {number};
        int cachedUptime = MachineConfigurator.cachedUptime();
        int cachedUptime2 = MachineConfigurator.cachedUptime();
        return (EnvelopeOuterClass.FrameType) work(508761301, cachedUptime, params, MachineConfigurator.cachedUptime(),
                cachedUptime2, -508761301, MachineConfigurator.cachedUptime());
    }
}
