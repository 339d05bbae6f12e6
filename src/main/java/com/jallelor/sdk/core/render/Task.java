/*
 * Base for tasks that report a protected resultCode to a Backend through named step callbacks,
 * with execute left to subclasses. Each public invokeStep method and readInt wrap this task in a
 * one-element array and call the static dispatch with a fixed key pair and four
 * WindowBrightness.sampleFreeMemory samples. dispatch computes a switch value from these, and that
 * value picks one handler. Every handler except readResultCode forwards resultCode to one Backend
 * callback and returns null unless it throws, while readResultCode returns resultCode boxed. The
 * static guardState and checkState counters are shared by all Task instances and subclasses, and
 * several handlers throw when a counter sum has a given parity, some after the callback has
 * already run.
 */
package com.jallelor.sdk.core.render;

import com.jallelor.sdk.core.geometry2.WindowBrightness;
import com.jallelor.sdk.core.shader2.Backend;

public abstract class Task {
    // Counters updated on every call and checked for parity.
    private static int guardState = 1;
    private static int checkState;
    /**
     * Receives every step callback; it is set once in the constructor and used by all handlers for
     * this task.
     */
    private final Backend backend;
    /**
     * Passed unchanged to each Backend callback and returned by readResultCode; nothing here
     * assigns it, so it keeps the int default 0 unless a subclass writes it.
     */
    protected int resultCode;

    public Task(Backend backend) {
        this.backend = backend;
    }

    public abstract void execute();

    /**
     * Either returns false or throws: guard becomes (check + 33) % 128, and ArithmeticException
     * fires when guard + 55 is odd; with check 0, guard is 33, the sum is 88, and false is
     * returned.
     */
    public boolean isReady() {
        int check = checkState;
        int common = check & 0x21;
        int combined = check ^ 0x21 | common;
        int guard = (((common | combined) << 1) - (combined ^ common)) % 128;
        guardState = guard;
        int sum = (guard ^ 0x37) + ((guard & 0x37) << 1);
        checkState = sum % 128;
        if (sum % 2 != 0) {
            throw new ArithmeticException();
        }
        return false;
    }

    // Selects the operation from an arithmetic mix of the arguments.
    public static Object dispatch(Object[] args, int keyStart, int salt, int keyEnd, int seed, int offset, int scale) {
        // The key terms are bitwise mixes of the keys and salt, and every product wraps in 32-bit
        // int arithmetic, so the switch value depends on all arguments, the four samples included.
        int notKeyEnd = ~keyEnd;
        int notSalt = ~salt;
        int saltTerm = ~(notSalt | keyStart);
        int keyTerm = ~(notKeyEnd | keyStart) | saltTerm;
        int notKeyStart = ~keyStart;
        int endTerm = ~(notKeyStart | keyEnd);
        int mixedTerm = ~(salt | notKeyEnd) | endTerm | saltTerm;
        int crossTerm = ~(notSalt | keyEnd) | (~(notSalt | notKeyStart) | endTerm);
        int linear = keyStart + keyEnd + seed + -954185507 * scale + 2055044340 * offset;
        int square = linear * linear;
        int firstPass = 1290134917 * keyStart + 267690129 + 1290136780 * keyEnd + keyTerm * -1242 + mixedTerm * 621 + crossTerm * 621
                + 1290136159 * seed + 826674179 * scale + 1594648204 * offset + 572063744 * square;
        // Any value outside 1 to 13 reaches default, which notifies onStepZ.
        switch (keyStart * 1110557339 - 760807424 + keyEnd * -878567756 + keyTerm * -1537228134 + mixedTerm * 768614067
                + crossTerm * 768614067 + seed * -1647181824 + scale * 1313472512 + offset * 606601216 + square * -1232666624
                + firstPass * firstPass * 607715328) {
            case 1:
                return runStepD(args);
            case 2:
                {
                    Task task = (Task) args[0];
                    int check = checkState;
                    // Equals (check + 59) % 128, since 2(a | b) - (a ^ b) is a + b; after the
                    // callback, guardState is rewritten as checkState + 73.
                    guardState = (((check | 0x3b) << 1) - (check ^ 0x3b)) % 128;
                    task.backend.onStepC(task.resultCode);
                    guardState = (checkState + 73) % 128;
                    return null;
                }
            case 3:
                return runStepK(args);
            case 4:
                return runStepE(args);
            case 5:
                return runStepI(args);
            case 6:
                return runStepA(args);
            case 7:
                return readResultCode(args);
            case 8:
                return runStepH(args);
            case 9:
                return runStepG(args);
            case 10:
                {
                    Task task = (Task) args[0];
                    int check = checkState;
                    int common = check & 0x11;
                    // (check & 0x11) + (check | 0x11) is check + 17.
                    guardState = (common + (check ^ 0x11 | common)) % 128;
                    task.backend.onStepB(task.resultCode);
                    guardState = (checkState + 1) % 128;
                    return null;
                }
            case 11:
                return runStepU(args);
            case 12:
                return runStepF(args);
            case 13:
                return runStepL(args);
            default:
                {
                    Task task = (Task) args[0];
                    int guard = guardState;
                    int common = guard & 0xd;
                    int exclusive = (guard | 0xd) & ~common;
                    int carry = common << 1;
                    // exclusive + carry equals guard + 13, so checkState is set before onStepZ
                    // runs and is read back after it.
                    checkState = ((exclusive ^ carry) + ((exclusive & carry) << 1)) % 128;
                    task.backend.onStepZ(task.resultCode);
                    int check = checkState;
                    // (check & 0x36) + (check | 0x36) - 1 gives check + 53.
                    guardState = ((check & 0x36) + (check | 0x36) - 1) % 128;
                    return null;
                }
        }
    }

    public final void invokeStepE() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        // As in every invoke method, three samples are taken first and the fourth inline, and only
        // the key pair differs between methods; the return value is discarded.
        dispatch(args, 475830540, salt, -475830536, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final void invokeStepD() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        dispatch(args, -1206330197, salt, 1206330198, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final void invokeStepG() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        dispatch(args, 534393758, salt, -534393749, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final void invokeStepB() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        dispatch(args, 1969399182, salt, -1969399172, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final void invokeStepL() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        dispatch(args, -1967257883, salt, 1967257896, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final void invokeStepF() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        dispatch(args, -2036110143, salt, 2036110155, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final void invokeStepA() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        dispatch(args, 1374610851, salt, -1374610845, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final void invokeStepK() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        dispatch(args, -1824742481, salt, 1824742484, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final void invokeStepZ() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        dispatch(args, 1444245098, salt, -1444245098, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final void invokeStepU() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        dispatch(args, -784316850, salt, 784316861, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final void invokeStepI() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        dispatch(args, -1459273836, salt, 1459273841, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final void invokeStepH() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        dispatch(args, -1248679668, salt, 1248679676, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final void invokeStepC() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        dispatch(args, -623788895, salt, 623788897, seed, WindowBrightness.sampleFreeMemory(), scale);
    }

    public final int readInt() {
        Object[] args = {this};
        int salt = WindowBrightness.sampleFreeMemory();
        int seed = WindowBrightness.sampleFreeMemory();
        int scale = WindowBrightness.sampleFreeMemory();
        // The Integer cast succeeds only on what readResultCode returns; a null from any other
        // handler would make intValue throw NullPointerException.
        return ((Integer) dispatch(args, -372079700, salt, 372079707, seed, WindowBrightness.sampleFreeMemory(), scale)).intValue();
    }

    /**
     * sum is check + 19; when it is even, onStepF still runs before ArithmeticException is thrown,
     * so the backend is notified on both paths.
     */
    private static Object runStepF(Object[] args) {
        Task task = (Task) args[0];
        int check = checkState;
        int common = check & 0x13;
        int exclusive = (check | 0x13) & ~common;
        int carry = common << 1;
        int sum = ((exclusive | carry) << 1) - (exclusive ^ carry);
        guardState = sum % 128;
        if (sum % 2 == 0) {
            task.backend.onStepF(task.resultCode);
            throw new ArithmeticException();
        }
        task.backend.onStepF(task.resultCode);
        int next = checkState;
        int nextCommon = next & 0x17;
        int nextExclusive = (next | 0x17) & ~nextCommon;
        int nextCarry = nextCommon << 1;
        // The and plus the or gives checkState + 23 for the new guardState.
        guardState = ((nextExclusive & nextCarry) + (nextExclusive | nextCarry)) % 128;
        return null;
    }

    /**
     * Reads guardState rather than checkState: sum is guard + 67, and an odd sum throws after
     * onStepE; with the initial guard of 1 the sum 68 is even, and checkState ends at (1 + 61) %
     * 128 = 62.
     */
    private static Object runStepE(Object[] args) {
        Task task = (Task) args[0];
        int guard = guardState;
        int sum = (guard & 0x43) + (guard | 0x43);
        checkState = sum % 128;
        if (sum % 2 != 0) {
            task.backend.onStepE(task.resultCode);
            throw new ArithmeticException();
        }
        task.backend.onStepE(task.resultCode);
        int next = guardState;
        checkState = (((next | 0x3d) << 1) - (next ^ 0x3d)) % 128;
        return null;
    }

    /**
     * sum is check + 51; an even sum calls onStepA and then raises NullPointerException via throw
     * null, while an odd one sets checkState to (guard + 71) % 128.
     */
    private static Object runStepA(Object[] args) {
        Task task = (Task) args[0];
        int check = checkState;
        int common = check & 0x33;
        int exclusive = (check | 0x33) & ~common;
        int carry = common << 1;
        int sum = ((exclusive | carry) << 1) - (exclusive ^ carry);
        guardState = sum % 128;
        if (sum % 2 == 0) {
            task.backend.onStepA(task.resultCode);
            throw null;
        }
        task.backend.onStepA(task.resultCode);
        int guard = guardState;
        int guardCommon = guard & 0x47;
        checkState = (guardCommon + (guard ^ 0x47 | guardCommon)) % 128;
        return null;
    }

    /**
     * sum is checkState + 55, so an odd checkState throws after onStepD; with checkState 0 the sum
     * 55 is odd and the call returns null.
     */
    private static Object runStepD(Object[] args) {
        Task task = (Task) args[0];
        int sum = checkState + 55;
        guardState = sum % 128;
        if (sum % 2 == 0) {
            task.backend.onStepD(task.resultCode);
            throw null;
        }
        task.backend.onStepD(task.resultCode);
        return null;
    }

    /**
     * (check & 0x57) + (check | 0x57) is check + 87; the callback runs on both paths, and an even
     * sum then throws.
     */
    private static Object runStepU(Object[] args) {
        Task task = (Task) args[0];
        int check = checkState;
        int sum = (check & 0x57) + (check | 0x57);
        guardState = sum % 128;
        if (sum % 2 == 0) {
            task.backend.onStepU(task.resultCode);
            throw null;
        }
        task.backend.onStepU(task.resultCode);
        return null;
    }

    /**
     * guardState becomes check + 13 before the callback; the parity test comes after onStepK, so
     * ArithmeticException is raised only once the backend has been called, with sum being
     * checkState + 75.
     */
    private static Object runStepK(Object[] args) {
        Task task = (Task) args[0];
        int check = checkState;
        guardState = ((check & 0xd) + (check | 0xd)) % 128;
        task.backend.onStepK(task.resultCode);
        int sum = checkState + 75;
        guardState = sum % 128;
        if (sum % 2 == 0) {
            throw new ArithmeticException();
        }
        return null;
    }

    /**
     * resultCode is read before the test and returned autoboxed as Integer; the test sum is check
     * + 39, so check 0 gives 39, which is odd and returns the value, while any odd check throws.
     */
    private static Object readResultCode(Object[] args) {
        Task task = (Task) args[0];
        int check = checkState;
        int shifted = (check ^ 0xc) + ((check & 0xc) << 1);
        guardState = (~shifted + (shifted << 1)) % 128;
        int resultCode = task.resultCode;
        int combined = check | 0x27;
        int doubled = combined << 1;
        int negated = -(~(check & 0x27) & combined);
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        guardState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return resultCode;
    }

    /**
     * guardState becomes check + 31 before onStepH; afterwards checkState is guard + 63, and an
     * odd value throws after the callback.
     */
    private static Object runStepH(Object[] args) {
        Task task = (Task) args[0];
        int check = checkState;
        guardState = (((check | 0x1f) << 1) - (check ^ 0x1f)) % 128;
        task.backend.onStepH(task.resultCode);
        int guard = guardState;
        int exclusive = guard & ~0x3f | ~guard & 0x3f;
        int carry = (guard & 0x3f) << 1;
        int sum = (exclusive & carry) + (carry | exclusive);
        checkState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * guardState is check + 59 before onStepI and checkState + 77 after it; an even result throws
     * ArithmeticException once the callback has run.
     */
    private static Object runStepI(Object[] args) {
        Task task = (Task) args[0];
        int check = checkState;
        int common = check & 0x3b;
        int combined = check ^ 0x3b | common;
        guardState = (((common | combined) << 1) - (combined ^ common)) % 128;
        task.backend.onStepI(task.resultCode);
        int next = checkState;
        int sum = (next ^ 0x4d) + ((next & 0x4d) << 1);
        guardState = sum % 128;
        if (sum % 2 == 0) {
            throw new ArithmeticException();
        }
        return null;
    }

    /**
     * doubled is 2(check | 0x13) and negated is -(check ^ 0x13), so sum is check + 19; an even sum
     * calls onStepG and then throws.
     */
    private static Object runStepG(Object[] args) {
        Task task = (Task) args[0];
        int check = checkState;
        int exclusive = check ^ 0x13;
        int doubled = (check & 0x13 | exclusive) << 1;
        int negated = -exclusive;
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        guardState = sum % 128;
        if (sum % 2 == 0) {
            task.backend.onStepG(task.resultCode);
            throw null;
        }
        task.backend.onStepG(task.resultCode);
        return null;
    }

    /**
     * Works from guardState: sum is guard + 89, and an odd sum throws after onStepL; otherwise
     * checkState becomes (guard + 101) % 128.
     */
    private static Object runStepL(Object[] args) {
        Task task = (Task) args[0];
        int guard = guardState;
        int common = guard & 0x59;
        int doubled = (guard ^ 0x59 | common) << 1;
        int negated = -((guard | 0x59) & ~common);
        int sum = (doubled & negated) + (negated | doubled);
        checkState = sum % 128;
        if (sum % 2 != 0) {
            task.backend.onStepL(task.resultCode);
            throw null;
        }
        task.backend.onStepL(task.resultCode);
        int next = guardState;
        int nextCommon = next & 0x65;
        int nextCombined = next ^ 0x65 | nextCommon;
        checkState = ((nextCommon & nextCombined) + (nextCombined | nextCommon)) % 128;
        return null;
    }
}
