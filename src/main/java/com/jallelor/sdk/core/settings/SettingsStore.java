/*
 * Stores a start and end int and an Orientation2 value, all reached through the static process
 * router. Each public accessor packs the instance and any new values into an array and passes it
 * with two constants and four ExtendedFrame.nextPid values. process folds them into one integer
 * and branches on its value: 1 stores args[1] as buffer, 2 reads start, 3 runs writeRange, 4 runs
 * readBuffer, and anything else runs readEnd. The static cursor and lastResult are shared across
 * instances and stay within 0 to 127, since each is a small non-negative value plus a constant,
 * taken mod 128.
 */
package com.jallelor.sdk.core.settings;

import com.jallelor.sdk.core.camera.Orientation2;
import com.jallelor.sdk.core.frame.FrameSnapshot.ExtendedFrame;

public final class SettingsStore {
    private static int cursor = 1;
    private static int lastResult;
    /**
     * start and end default to 0, and buffer defaults to null, until a write branch of process
     * sets them.
     */
    private int end;
    private int start;
    private Orientation2 buffer;

    // Opaque predicate: the constant arguments select which field is read or written.
    public static Object process(int i, int i1, int i2, int i3, int i4, int i5, Object[] args) {
        int i6 = ~(~i4 | i3 | i5);
        int i7 = ~i5;
        int i8 = ~(~i3 | i4) | ~(i7 | i4);
        int i9 = ~(i7 | i3);
        int i10 = i4 + i3 + i2 + -1568348280 * i + 1617068012 * i1;
        int i11 = i10 * i10;
        int i12 = -973781596 * i4 + 539565670 + -973779706 * i3 + i6 * 945 + i8 * -945 + i9 * 945 + -973780651 * i2
                + 424585256 * i + 537576796 * i1 + 1078394880 * i11;
        int i13 = i4 * -430874860 - 739508224 + i3 * 1544986862 + i6 * 987930861 + i8 * -987930861 + i9 * 987930861
                + i2 * 557056000 + i * -1885339648 + i1 * 1743781888 + i11 * 858456064 + i12 * i12 * 192741376;
        if (i13 != 1) {
            if (i13 != 2) {
                if (i13 != 3) {
                    if (i13 != 4) {
                        return readEnd(args);
                    }
                    return readBuffer(args);
                }
                return writeRange(args);
            }
            SettingsStore store = (SettingsStore) args[0];
            int i14 = cursor;
            int i15 = i14 ^ 0x45;
            int i16 = (i14 & 0x45) << 1;
            // Adds 69 to cursor, so cursor 1 gives 70. The next step adds 47, leaving cursor at
            // 117 for later helpers to read.
            int i17 = ((i15 & i16) + (i16 | i15)) % 128;
            lastResult = i17;
            int start = store.start;
            cursor = ((i17 & 0x2f) + (i17 | 0x2f)) % 128;
            return start;
        }
        SettingsStore store = (SettingsStore) args[0];
        Orientation2 orientation = (Orientation2) args[1];
        int i14 = cursor;
        // -2 - ~x equals x - 1, so this stores cursor + 55; the line after it stores cursor + 65.
        lastResult = (-2 - ~(i14 + 56)) % 128;
        store.buffer = orientation;
        lastResult = ((i14 ^ 0x42) + ((i14 & 0x42) << 1) - 1) % 128;
        return null;
    }

    private static Object writeRange(Object[] args) {
        SettingsStore store = (SettingsStore) args[0];
        // args[1] becomes start and args[2] becomes end; both are read as Number, so the boxed
        // Integers from setRange unbox here.
        int intValue = ((Number) args[1]).intValue();
        int intValue1 = ((Number) args[2]).intValue();
        int i = lastResult;
        int i1 = i & 0x51;
        int i2 = i | 0x51;
        // Equals lastResult + 81. From a lastResult of 0 cursor becomes 81, and i6 below is 81 +
        // 119 = 200, which is even, so null is returned.
        int i3 = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        cursor = i3;
        // Both fields are written before the parity test, so they change even on the throwing
        // path.
        store.start = intValue;
        store.end = intValue1;
        int i4 = i3 & 0x77;
        int i5 = i3 ^ 0x77 | i4;
        int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
        lastResult = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object readEnd(Object[] args) {
        SettingsStore store = (SettingsStore) args[0];
        // Both results are discarded; only the calls themselves happen before end is read.
        ExtendedFrame.nextPid();
        ExtendedFrame.nextPid();
        int end = store.end;
        int i = cursor;
        // Equals cursor + 115, which is 116 for cursor 1; that is even, so end is returned.
        int i1 = ((i | 0x73) << 1) - (i ^ 0x73);
        lastResult = i1 % 128;
        if (i1 % 2 != 0) {
            throw new ArithmeticException();
        }
        return end;
    }

    private static Object readBuffer(Object[] args) {
        SettingsStore store = (SettingsStore) args[0];
        int i = cursor;
        // Equals cursor + 5, so cursor 1 gives 6 and returns buffer, which is null if nothing was
        // ever stored.
        int i1 = (i ^ 5) + ((i & 5) << 1);
        lastResult = i1 % 128;
        Orientation2 buffer = store.buffer;
        if (i1 % 2 != 0) {
            throw null;
        }
        return buffer;
    }

    public final Orientation2 getBuffer() {
        Object[] args = {this};
        int pid = ExtendedFrame.nextPid();
        int pid1 = ExtendedFrame.nextPid();
        return (Orientation2) process(ExtendedFrame.nextPid(), ExtendedFrame.nextPid(), pid1, 1633396393, -1633396389, pid, args);
    }

    public final int getEnd() {
        Object[] args = {this};
        int pid = ExtendedFrame.nextPid();
        int pid1 = ExtendedFrame.nextPid();
        // Unboxes the router's result as Integer, so the chosen branch must return a boxed int.
        return ((Integer) process(ExtendedFrame.nextPid(), ExtendedFrame.nextPid(), pid1, 1400656691, -1400656691, pid, args))
                .intValue();
    }

    public final int getStart() {
        Object[] args = {this};
        int pid = ExtendedFrame.nextPid();
        int pid1 = ExtendedFrame.nextPid();
        return ((Integer) process(ExtendedFrame.nextPid(), ExtendedFrame.nextPid(), pid1, 1136963428, -1136963426, pid, args))
                .intValue();
    }

    public final void setSource(Orientation2 orientation) {
        Object[] args = {this, orientation};
        int pid = ExtendedFrame.nextPid();
        int pid1 = ExtendedFrame.nextPid();
        process(ExtendedFrame.nextPid(), ExtendedFrame.nextPid(), pid1, -2107316808, 2107316809, pid, args);
    }

    public final void setRange(int i, int i1) {
        Object[] args = {this, i, i1};
        int pid = ExtendedFrame.nextPid();
        int pid1 = ExtendedFrame.nextPid();
        process(ExtendedFrame.nextPid(), ExtendedFrame.nextPid(), pid1, 1928917337, -1928917334, pid, args);
    }
}
