/*
 * Stores one AtomicInteger, one double and three ints per instance, and reaches each of them only
 * through the static dispatch method. Every public accessor follows the same pattern. It packs the
 * instance, plus any argument, into an Object array, takes three samples from
 * FlowCounters.readMinMemory, and passes them to dispatch with a fixed key pair. Dispatch folds
 * the keys and samples into a switch selector, and the chosen case reads, writes or
 * post-increments one field. Along the way, dispatch rewrites the two static mixing ints, which
 * every instance shares.
 */
package com.jallelor.sdk.core.session;

import com.jallelor.sdk.core.flow.FlowCounters;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {
    /**
     * Static mixing state, starting at 1. Dispatch paths rewrite it modulo 128, and Java's % keeps
     * the sign, so the value can also be negative.
     */
    private static int dispatchMix = 1;
    /**
     * Companion mixing state, starting at 0. It is written by the same paths as dispatchMix and
     * read by case 6 and storeDouble.
     */
    private static int dispatchShadow;
    /**
     * The only atomic field here. Case 1 returns this object itself, so callers that update it
     * change the counter this instance holds.
     */
    private final AtomicInteger counter = new AtomicInteger();
    /**
     * Written only by storeDouble and read only by loadDouble.
     */
    private double doubleValue;
    /**
     * Case 6 post-increments this field and loadSlotD reads it.
     */
    private int slotD;
    /**
     * Case 2 writes this field and loadSlotG reads it.
     */
    private int slotG;
    /**
     * Case 5 post-increments this field and case 7 reads it without changing it.
     */
    private int slotH;

    /**
     * The Integer cast expects the selected case to return an Integer; a case that returns another
     * type would cause a ClassCastException here.
     */
    public final int getSlotA() {
        Object[] args = {this};
        int first = FlowCounters.readMinMemory();
        int second = FlowCounters.readMinMemory();
        return ((Integer) dispatch(args, FlowCounters.readMinMemory(), second, FlowCounters.readMinMemory(), first, -603108499, 603108504)).intValue();
    }

    public final int getSlotB() {
        Object[] args = {this};
        int first = FlowCounters.readMinMemory();
        int second = FlowCounters.readMinMemory();
        return ((Integer) dispatch(args, FlowCounters.readMinMemory(), second, FlowCounters.readMinMemory(), first, -194071058, 194071064)).intValue();
    }

    /**
     * The double is boxed so that storeDouble can read it back from args[1] as a Number.
     */
    public final void setDouble(double d) {
        Object[] args = {this, Double.valueOf(d)};
        int first = FlowCounters.readMinMemory();
        int second = FlowCounters.readMinMemory();
        dispatch(args, FlowCounters.readMinMemory(), second, FlowCounters.readMinMemory(), first, -1264467443, 1264467447);
    }

    public final double getDouble() {
        Object[] args = {this};
        int first = FlowCounters.readMinMemory();
        int second = FlowCounters.readMinMemory();
        return ((Double) dispatch(args, FlowCounters.readMinMemory(), second, FlowCounters.readMinMemory(), first, -1284896602, 1284896610)).doubleValue();
    }

    /**
     * Case 2 reads this int through Number.intValue and stores value + 1, not the value itself.
     */
    public final void setValue(int i) {
        Object[] args = {this, Integer.valueOf(i)};
        int first = FlowCounters.readMinMemory();
        int second = FlowCounters.readMinMemory();
        dispatch(args, FlowCounters.readMinMemory(), second, FlowCounters.readMinMemory(), first, 1134952658, -1134952656);
    }

    public final int getSlotC() {
        Object[] args = {this};
        int first = FlowCounters.readMinMemory();
        int second = FlowCounters.readMinMemory();
        return ((Integer) dispatch(args, FlowCounters.readMinMemory(), second, FlowCounters.readMinMemory(), first, 1112653001, -1112652998)).intValue();
    }

    /**
     * Returns whatever Object the selected case yields, cast to AtomicInteger; case 1 is the path
     * that returns the counter field.
     */
    public final AtomicInteger getCounter() {
        Object[] args = {this};
        int first = FlowCounters.readMinMemory();
        int second = FlowCounters.readMinMemory();
        return (AtomicInteger) dispatch(args, FlowCounters.readMinMemory(), second, FlowCounters.readMinMemory(), first, -1792813800, 1792813801);
    }

    public final int getSlotD() {
        Object[] args = {this};
        int first = FlowCounters.readMinMemory();
        int second = FlowCounters.readMinMemory();
        return ((Integer) dispatch(args, FlowCounters.readMinMemory(), second, FlowCounters.readMinMemory(), first, 909167034, -909167027)).intValue();
    }

    public final int getSlotE() {
        Object[] args = {this};
        int first = FlowCounters.readMinMemory();
        int second = FlowCounters.readMinMemory();
        return ((Integer) dispatch(args, FlowCounters.readMinMemory(), second, FlowCounters.readMinMemory(), first, -1738969130, 1738969130)).intValue();
    }

    // Obfuscated dispatch: the key arguments select which accessor runs on args[0].
    public static Object dispatch(Object[] args, int thirdSample, int secondSample, int fourthSample, int firstSample, int keyPart, int keyRest) {
        // The three masks combine bitwise complements of keyRest, keyPart and firstSample, so the
        // selector depends on all of these inputs, not just on the key pair.
        int notKeyRest = ~keyRest;
        int notFirst = ~firstSample;
        int crossMask = ~(notKeyRest | firstSample) | ~(notFirst | keyPart);
        int splitMask = ~(firstSample | keyPart) | ~(~keyPart | notKeyRest | notFirst);
        int unionMask = notKeyRest | keyPart | notFirst;
        // All of these products and sums use int arithmetic and wrap silently modulo 2^32, so the
        // selector is defined for every possible input.
        int linear = keyPart + keyRest + secondSample + 1362283521 * thirdSample + -853422242 * fourthSample;
        int linearSquared = linear * linear;
        int mixed = 722868660 * keyPart - 41817558 + 722869710 * keyRest + crossMask * -525 + splitMask * -525 + unionMask * 525
                + 722869185 * secondSample + 1172694977 * thirdSample + -747618338 * fourthSample + 791674880 * linearSquared;
        // Only selector values 1 through 8 have their own cases; every other value falls through
        // to the default, loadSlotD.
        switch (keyPart * 1713903284 - 1228931072 + keyRest * -782767794 + crossMask * 1248335539 + splitMask * 1248335539
                + unionMask * -1248335539 + secondSample * 465567744 + thirdSample * 465567744 + fourthSample * 1887436800
                + linearSquared * -1154482176 + mixed * mixed * 751828992) {
            // Returns the counter object and advances dispatchShadow: xor plus doubled AND equals
            // addition, so with state 1 the shadow becomes 126, then (1 + 55) % 128 = 56.
            case 1:
                {
                    AtomicCounter self = (AtomicCounter) args[0];
                    int state = dispatchMix;
                    dispatchShadow = ((state ^ 125) + ((state & 125) << 1)) % 128;
                    AtomicInteger result = self.counter;
                    dispatchShadow = ((state & 55) + (state | 55)) % 128;
                    return result;
                }
            // Both branches store value + 1. For value 4, the odd branch gives (4&2)+(4|2)-1 =
            // 0+6-1 = 5, and the even branch gives ((4|1)<<1)-(4^1) = 10-5 = 5.
            case 2:
                {
                    AtomicCounter self = (AtomicCounter) args[0];
                    int value = ((Number) args[1]).intValue();
                    int state = dispatchMix;
                    int common = state & 61;
                    int step = ((state ^ 61 | common) << 1) - ((state | 61) & ~common);
                    dispatchShadow = step % 128;
                    self.slotG = step % 2 != 0 ? (value & 2) + (value | 2) - 1
                            : ((value | 1) << 1) - (value ^ 1);
                    return null;
                }
            case 3:
                return loadSlotG(args);
            case 4:
                return storeDouble(args);
            // Post-increments slotH and returns the old value. For previous 3: raised = 3, and
            // (3<<1) - (3 & ~1) = 6 - 2 = 4 is stored, while 3 is returned.
            case 5:
                {
                    AtomicCounter self = (AtomicCounter) args[0];
                    int state = dispatchMix;
                    int common = state & 75;
                    int union = state | 75;
                    int next = (((common | union) << 1) - (union ^ common)) % 128;
                    dispatchShadow = next;
                    int previous = self.slotH;
                    int raised = previous | 1;
                    self.slotH = (raised << 1) - (raised & ~(previous & 1));
                    int doubled = (next | 47) << 1;
                    int negated = -(next ^ 47);
                    dispatchMix = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
                    return Integer.valueOf(previous);
                }
            // Post-increments slotD and returns the old value. For previous 2: low = 0, raised =
            // 3, and (3<<1) - 3 = 3 is stored. The second write to dispatchMix replaces the first.
            case 6:
                {
                    AtomicCounter self = (AtomicCounter) args[0];
                    int state = dispatchShadow;
                    int doubled = (state ^ 21 | state & 21) << 1;
                    int negated = -(state & ~21 | ~state & 21);
                    dispatchMix = ((doubled & negated) + (doubled | negated)) % 128;
                    int previous = self.slotD;
                    int low = previous & 1;
                    int raised = previous ^ 1 | low;
                    self.slotD = ((low | raised) << 1) - (low ^ raised);
                    dispatchMix = (state + 7) % 128;
                    return Integer.valueOf(previous);
                }
            // Returns slotH unchanged, so it yields the value case 5 last left there.
            case 7:
                {
                    AtomicCounter self = (AtomicCounter) args[0];
                    int state = dispatchMix;
                    dispatchShadow = (state + 35) % 128;
                    int current = self.slotH;
                    int common = state & 21;
                    int doubled = (state ^ 21 | common) << 1;
                    int negated = -((state | 21) & ~common);
                    dispatchShadow = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                    return Integer.valueOf(current);
                }
            case 8:
                return loadDouble(args);
            default:
                return loadSlotD(args);
        }
    }

    /**
     * next is state + 29 written bitwise, so with dispatchMix 1 it becomes 30. The returned value
     * is slotD as read before the mixing state changes.
     */
    private static Object loadSlotD(Object[] args) {
        AtomicCounter self = (AtomicCounter) args[0];
        int state = dispatchMix;
        int next = ((state ^ 29) + ((state & 29) << 1)) % 128;
        dispatchShadow = next;
        int current = self.slotD;
        int union = next | 73;
        int doubled = union << 1;
        int negated = -(union & ~(next & 73));
        int step = (doubled & negated) + (negated | doubled);
        dispatchMix = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return Integer.valueOf(current);
    }

    /**
     * Reads the slotG value that case 2 last stored, which is one more than the int passed to
     * setValue.
     */
    private static Object loadSlotG(Object[] args) {
        AtomicCounter self = (AtomicCounter) args[0];
        int step = dispatchMix + 113;
        dispatchShadow = step % 128;
        int current = self.slotG;
        if (step % 2 != 0) {
            throw null;
        }
        return Integer.valueOf(current);
    }

    /**
     * Reads args[1] as a Number, so any boxed numeric type is accepted. The step is state + 111
     * written bitwise, taken from dispatchShadow.
     */
    private static Object storeDouble(Object[] args) {
        AtomicCounter self = (AtomicCounter) args[0];
        double value = ((Number) args[1]).doubleValue();
        int state = dispatchShadow;
        int step = ((state | 111) << 1) - (state ^ 111);
        dispatchMix = step % 128;
        self.doubleValue = value;
        if (step % 2 == 0) {
            throw new ArithmeticException();
        }
        int common = state & 77;
        int merged = state ^ 77 | common;
        int next = (common & merged) + (merged | common);
        dispatchMix = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Reads the doubleValue that storeDouble wrote. The step is state + 98 - 1, since (a&b)+(a|b)
     * equals a+b.
     */
    private static Object loadDouble(Object[] args) {
        AtomicCounter self = (AtomicCounter) args[0];
        int state = dispatchMix;
        int step = (state & 98) + (state | 98) - 1;
        dispatchShadow = step % 128;
        if (step % 2 != 0) {
            double current = self.doubleValue;
            throw null;
        }
        double current = self.doubleValue;
        int next = (state ^ 40) + ((state & 40) << 1) - 1;
        dispatchShadow = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return Double.valueOf(current);
    }
}
