/*
 * Releases a held Disposable when a coroutine is cancelled, and also carries static routines that
 * build strings from byte and char tables and resolve members reflectively through
 * ReflectionCache. The evaluate method turns an int input into a four-slot result array. To do
 * this it gets member names from decodeFieldName, class and method names from decodeString, and
 * decodeString in turn gets its own member names from decodeName. Nearly every method rewrites the
 * static counter and selector pair, or the decodeCounter and decodeSelector pair. Each update has
 * the form (previous + constant) % 128, so the values stay within 0..127. These statics are not
 * synchronized, so concurrent callers interleave their updates.
 */
package unnamed;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import kotlinx.coroutines.CancelHandler;

/**
 * A CancelHandler whose invoke(Throwable) is called on cancellation; its only instance state is
 * the Disposable passed to the constructor.
 */
public final class DisposeOnCancel implements CancelHandler {
    /**
     * Byte table read by decodeName, starting at position offset * 4 + 4; it supplies one entry
     * for each output byte after the first.
     */
    private static final byte[] methodNameTable = {};
    private static final int methodNameSeed;
    /**
     * Rolling values that only decodeString updates, each as (other + constant) % 128.
     */
    private static int decodeCounter;
    private static int decodeSelector;
    /**
     * Byte table read by decodeFieldName; each entry is added to the running byte value to produce
     * the next output byte.
     */
    private static final byte[] fieldNameTable;
    private static final int fieldNameSeed;
    /**
     * Rolling values shared by invoke, toString and evaluate; every update keeps them within
     * 0..127.
     */
    private static int counter;
    private static int selector;
    /**
     * Lookup table that decodeString indexes with each input value after that value is shifted by
     * the offset.
     */
    private static char[] charTable;
    /**
     * Passed through a reflective int-to-int method, and the result is subtracted from every table
     * entry that decodeString looks up.
     */
    private static int charKey;
    /**
     * Both flags are set true in the static block and never reassigned in this class, so
     * decodeString reads its byte input first and returns from that path.
     */
    private static boolean useCharInput;
    private static boolean useByteInput;
    /**
     * The Disposable released by invoke; nothing here checks it for null, so a null handle fails
     * only when dispose is called on it.
     */
    private final Disposable handle;

    static {
        methodNameSeed = 133;
        decodeCounter = 0;
        decodeSelector = 1;
        fieldNameTable = new byte[]{};
        fieldNameSeed = 122;
        counter = 0;
        selector = 1;
        charTable = new char[]{};
        charKey = 755849659;
        useCharInput = true;
        useByteInput = true;
    }

    // Decodes a string from the character table, reading the chosen input array backwards.
    private static void decodeString(byte[] byteInput, int[] intInput, char[] charInput, int offset, Object[] out) {
        try {
            int unused = 2 % 2;
            // Keeps the loop index and length in a shared object so that the reflective step
            // method, called with (state, state), can advance state.index. The byte loop never
            // increments the index itself, so it ends only if that call moves the index forward.
            CharIndexState state = new CharIndexState();
            char[] table = DisposeOnCancel.charTable;
            // When charTable is present, each entry is first mapped through a reflective char
            // method into a new local array. The static table itself is left as it was.
            if (table != null) {
                int step = decodeCounter + 25;
                decodeSelector = step % 128;
                int parity = step % 2;
                int length = table.length;
                char[] decodedTable = new char[length];
                for (int index = 0; index < length; index++) {
                    int innerStep = decodeSelector + 79;
                    decodeCounter = innerStep % 128;
                    int innerParity = innerStep % 2;
                    char raw = table[index];
                    char charValue;
                    try {
                        Object[] args = {(int) raw};
                        // ReflectionCache.get returns a cached member or null. On null, load
                        // resolves the member from a key, values computed from framework calls on
                        // fixed inputs, a name built by decodeName, and the parameter types, which
                        // must match the args array.
                        Object member = ReflectionCache.get(184727214);
                        if (member == null) {
                            int kind = ExpandableListView.getPackedPositionChild(0L) + 13;
                            char tag = (char) (MotionEvent.axisFromString("") + 30439);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int position = 1308 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            member = ReflectionCache.load(kind, tag, position, -1695512339, false,
                                    decodeName(first, second, (byte) second), new Class[]{int.class});
                        }
                        charValue = (Character) ((java.lang.reflect.Method) member).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedTable[index] = charValue;
                }
                table = decodedTable;
            }
            int key = DisposeOnCancel.charKey;
            Throwable failure;
            // Every failure in the key lookup or in the byte-path step calls breaks out of this
            // block to the shared unwrap-and-rethrow code after it. Every successful path returns
            // from inside the block.
            decode: {
                int decodedKey;
                try {
                    Object[] args = {key};
                    Object member = ReflectionCache.get(511728961);
                    if (member == null) {
                        int kind = 6 - TextUtils.indexOf("", "", 0);
                        char tag = (char) View.resolveSize(0, 0);
                        int position = 997 - TextUtils.indexOf("", "", 0, 0);
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        member = ReflectionCache.load(kind, tag, position, -1888328958, false,
                                decodeName(first, second, (byte) (second - 1)), new Class[]{int.class});
                    }
                    decodedKey = (Integer) ((java.lang.reflect.Method) member).invoke(null, args);
                } catch (Throwable e1) {
                    failure = e1;
                    break decode;
                }
                if (useByteInput) {
                    int step = decodeSelector + 125;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    state.length = byteInput.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        // Reads the input in reverse. For a length of 3, output index 0 uses
                        // byteInput[2] and index 2 uses byteInput[0]. Each byte plus the offset
                        // indexes the table, and decodedKey is subtracted before the value is
                        // narrowed to char. Bytes are signed, so a byte plus offset that falls
                        // outside the table's bounds raises ArrayIndexOutOfBoundsException.
                        decoded[state.index] = (char) (table[byteInput[state.length - 1 - state.index] + offset] - decodedKey);
                        try {
                            Object[] args = {state, state};
                            Object member = ReflectionCache.get(1544558822);
                            if (member == null) {
                                int kind = MotionEvent.axisFromString("") + 13;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                char tag = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                int position = 510 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                byte first = (byte) 0;
                                byte second = (byte) (first + 2);
                                member = ReflectionCache.load(kind, tag, position, -840816987, false,
                                        decodeName(first, second, (byte) (second - 2)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((java.lang.reflect.Method) member).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break decode;
                        }
                    }
                    // The result is handed back through out[0] rather than as a return value,
                    // which is why callers pass a one-element array.
                    out[0] = new String(decoded);
                    return;
                }
                if (DisposeOnCancel.useCharInput) {
                    int step = decodeSelector + 79;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    state.length = charInput.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (true) {
                        if (state.index >= state.length) {
                            out[0] = new String(decoded);
                            return;
                        }
                        int loopStep = decodeCounter + 87;
                        decodeSelector = loopStep % 128;
                        // The parity of the freshly advanced counter picks which of the two
                        // formulas fills this output slot.
                        if (loopStep % 2 == 0) {
                            decoded[state.index] = (char) (table[charInput[state.length % 1 >>> state.index] + offset] << decodedKey);
                            try {
                                Object[] args = {state, state};
                                Object member = ReflectionCache.get(1544558822);
                                if (member == null) {
                                    int kind = TextUtils.getCapsMode("", 0, 0) + 12;
                                    char tag = (char) TextUtils.indexOf("", "", 0, 0);
                                    int position = 509 - TextUtils.indexOf("", '0', 0);
                                    byte first = (byte) 0;
                                    byte second = (byte) (first + 2);
                                    member = ReflectionCache.load(kind, tag, position, -840816987, false,
                                            decodeName(first, second, (byte) (second - 2)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((java.lang.reflect.Method) member).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decode;
                            }
                        } else {
                            // Same reverse reading as the byte path, except that the offset is
                            // subtracted from the input value before the table lookup instead of
                            // added.
                            decoded[state.index] = (char) (table[charInput[state.length - 1 - state.index] - offset] - decodedKey);
                            try {
                                Object[] args = {state, state};
                                Object member = ReflectionCache.get(1544558822);
                                if (member == null) {
                                    int kind = View.resolveSize(0, 0) + 12;
                                    char tag = (char) KeyEvent.getDeadChar(0, 0);
                                    int position = TextUtils.lastIndexOf("", '0', 0, 0) + 511;
                                    byte first = (byte) 0;
                                    byte second = (byte) (first + 2);
                                    member = ReflectionCache.load(kind, tag, position, -840816987, false,
                                            decodeName(first, second, (byte) (second - 2)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((java.lang.reflect.Method) member).invoke(null, args);
                            } catch (Throwable e1) {
                                // This branch unwraps and rethrows on the spot instead of going
                                // through the shared failure exit; the exception that results is
                                // the same.
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            }
                        }
                    }
                }
                // Reached only when both flags are false. This loop advances state.index itself.
                // For example, intInput {5, 9} with offset 2 yields table[7] - key, then table[3]
                // - key.
                state.length = intInput.length;
                char[] decoded = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    int loopStep = decodeSelector + 65;
                    decodeCounter = loopStep % 128;
                    int loopParity = loopStep % 2;
                    decoded[state.index] = (char) (table[intInput[state.length - 1 - state.index] - offset] - decodedKey);
                    state.index++;
                    int nextStep = decodeCounter + 81;
                    decodeSelector = nextStep % 128;
                    if (nextStep % 2 == 0) {
                        int ignoredQuotient = 4 / 2;
                    }
                }
                out[0] = new String(decoded);
                return;
            }
            // Shared exit for failures recorded inside the labelled block: the cause is rethrown
            // when there is one, otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow$ never returns, and it lets checked Throwables leave this method without a
            // throws clause. The leading throw only satisfies the compiler's flow analysis.
            throw rethrow$(thrown);
        }
    }

    public DisposeOnCancel(Disposable handle) {
        // The handle is stored as given; it is released only when invoke runs.
        this.handle = handle;
    }

    @Override
    public final void invoke(Throwable cause) {
        int unused = 2 % 2;
        // Advances selector from counter as counter + 97; the cancellation cause is not examined,
        // and the handle is disposed either way.
        int step = counter + 97;
        selector = step % 128;
        int parity = step % 2;
        this.handle.dispose();
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public final String toString() {
        int unused = 2 % 2;
        // Produces DisposeOnCancel[...] with the handle's own toString inside the brackets.
        String text = new StringBuilder("DisposeOnCancel[").append(handle).append(']').toString();
        // Moves selector to counter + 71 mod 128 after the text is built; the returned string does
        // not depend on it.
        int step = counter + 71;
        selector = step % 128;
        int parity = step % 2;
        return text;
    }

    // Returns {hash slot, names, input slot, result slot}.
    public static Object[] evaluate(int input, int argument, int bias) {
        try {
            int unused = 2 % 2;
            int selectorValue = DisposeOnCancel.selector;
            // (a ^ b) + ((a & b) << 1) equals a + b, so this is selector + 0x75. Starting from
            // selector 1, counter becomes 118.
            int step = (selectorValue ^ 0x75) + ((selectorValue & 0x75) << 1);
            DisposeOnCancel.counter = step % 128;
            int parity = step % 2;
            // One-element holder that the reflective call fills with a String array; the early
            // return below hands back its contents in slot 1.
            String[][] names = new String[1][];
            long currentTimeMillis = System.currentTimeMillis();
            int timeMask;
            long longValue;
            try {
                int timeLow = (int) currentTimeMillis;
                // (x | m) & ~(x & m) is x XOR m, so timeMask is the low 32 bits of the current
                // time XORed with a constant. The input is sent XORed with timeMask, and the same
                // mask is XORed back at the check below, so both sides use a single time sample.
                timeMask = (timeLow | 0x1476e95c) & ~(timeLow & 0x1476e95c);
                Object[] args = new Object[4];
                args[3] = names;
                args[2] = argument;
                args[1] = new int[]{};
                args[0] = ~(input & timeMask) & (input | timeMask);
                // Parameter types (int, int[], int, String[][]) match args[0..3] in that order.
                // The method's name comes from decodeFieldName, and its result is read as a Long.
                Object member = ReflectionCache.get(1826530460);
                if (member == null) {
                    int kind = (ViewConfiguration.getFadingEdgeLength() >> 16) + 4;
                    char tag = (char) Color.argb(0, 0, 0, 0);
                    int position = 974 - TextUtils.lastIndexOf("", '0', 0);
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    Object[] nameOut = new Object[1];
                    decodeFieldName(first, second, (byte) (second + 1), nameOut);
                    member = ReflectionCache.load(kind, tag, position, -47408417, false, (String) nameOut[0],
                            new Class[]{int.class, int[].class, int.class, String[][].class});
                }
                longValue = (Long) ((java.lang.reflect.Method) member).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long base = 293306417;
            int uptimeLow = (int) SystemClock.uptimeMillis();
            long factor = -495;
            long allOnes = -1;
            long baseInverted = base ^ allOnes;
            long uptime = uptimeLow;
            long mixed = (baseInverted | longValue ^ allOnes) ^ allOnes | (baseInverted | uptime) ^ allOnes;
            // Mixes the reflective result with the fixed base and the low 32 bits of uptime. Later
            // steps use only hash shifted right (by 22 or 32) and the low 32 bits of hash.
            long hash = factor * base + factor * longValue + 992 * mixed + -496 * (mixed | allOnes ^ (uptime ^ allOnes | base | longValue))
                    + 496 * (uptime | longValue) + -883436370;
            int counterValue = DisposeOnCancel.counter;
            // ((c | b) << 1) - (c ^ b) equals c + b, so the selector becomes counter + 0x61 mod
            // 128. Its parity picks between the two formula sets below.
            int nextStep = ((counterValue | 0x61) << 1) - (counterValue ^ 0x61);
            DisposeOnCancel.selector = nextStep % 128;
            int high;
            int low;
            int offsetBase;
            int offsetExtra;
            if (nextStep % 2 == 0) {
                int myUid = android.os.Process.myUid();
                int uidInverted = ~myUid;
                int uidMask = ~(0x9b6fb9f8 | uidInverted) | 0x4804004 | ~(0xf11a0fa3 | uidInverted);
                // In Java, & binds more loosely than +, so the shifted hash is masked with the
                // whole sum that follows, not with 1880862754 alone. The same precedence applies
                // in the else branch.
                high = (int) (hash >> 22) & 1880862754 + (~(myUid | 0x6ef5f65f) | uidMask) * 590 + uidMask * -1180
                        + (~(0xee5f05c | uidInverted) | ~(uidInverted | 0x64904607)) * 590;
                low = (int) hash;
                int inputInverted = ~input;
                offsetBase = 953074385 + (input | 0x40a4814) * 988 + (~(0xae9ff814 | inputInverted) | 0x51200241) * -1976;
                offsetExtra = (0x40a4814 | ~(0x44a4dbe | input) | ~(inputInverted | 0xfbb5b241)) * 988;
            } else {
                int myUid = android.os.Process.myUid();
                int uidInverted = ~myUid;
                high = (int) (hash >> 32) & -1784822966 + (~(0xdacaf26f | myUid) | 0x7adf633b) * 672
                        + (~(myUid | 0x7adf633b) | ~(0x25350d90 | uidInverted)) * -672
                        + (~(0x85209cc4 | uidInverted) | 0x20150110) * 672;
                low = (int) hash;
                int inputInverted = ~input;
                offsetBase = -1754753727 + (~(0x75fff9fd | inputInverted) | 0x3455b058) * -828 + (inputInverted | 0x75fff9fd) * -828;
                offsetExtra = 1477668472;
            }
            // Parsed as low & (offsetBase + offsetExtra), again because + binds tighter than &.
            int lowMasked = low & offsetBase + offsetExtra;
            // (a & b) | (a ^ b) equals a | b, so combined is lowMasked | high.
            int combined = lowMasked & high | high ^ lowMasked;
            int checkValue = ~combined & timeMask | ~timeMask & combined;
            // If XORing combined with timeMask does not reproduce the input, the method returns
            // early. Slot 0 holds a hash of the input and bias, slot 1 the names the reflective
            // call returned, slot 2 the input and slot 3 the value that did not match.
            if (checkValue != input) {
                String[] entries = names[0];
                Object[] output = new Object[4];
                output[0] = new int[1];
                int[] inputSlot = (int[]) (output[2] = new int[1]);
                int[] checkSlot = (int[]) (output[3] = new int[1]);
                inputSlot[0] = input;
                int selectorNow = DisposeOnCancel.selector;
                int slotStep = (selectorNow ^ 0x61) + ((selectorNow & 0x61) << 1);
                int counterNow = DisposeOnCancel.counter = slotStep % 128;
                int slotParity = slotStep % 2;
                checkSlot[0] = checkValue;
                int notInput = ~input;
                int seedTerm = -1628896992 + (0xfecbdfa5 | input) * -381 + (~(0x34c2cfa4 | notInput) | 0xce4b5c01) * 381 - 896260622;
                // -(-x) is x, so scaledSeed is seedTerm * 185.
                int scaledSeed = -(-(seedTerm * 185));
                // This equals scaledSeed + 0xfffff490, and as an int that constant is -2928, so
                // the result is scaledSeed - 2928.
                int scaledSum = ((0xfffff490 | scaledSeed) << 1) - (scaledSeed ^ 0xfffff490);
                int maskedSeed = (seedTerm | 0xffffffef) * -368;
                int seedBits = ~seedTerm | 0x10;
                int seedStep = counterNow + 75;
                DisposeOnCancel.selector = seedStep % 128;
                int seedParity = seedStep % 2;
                int notSeed = ~seedTerm;
                int inputComplement = ~input;
                int complementMask = ~(inputComplement & 0x10 | inputComplement ^ 0x10) | ~(notSeed & ~0x10 | 0xffffffef ^ notSeed);
                int clearedSeed = ~(0x10 | seedTerm);
                int mixedSeed = ((scaledSum | maskedSeed) << 1) - (maskedSeed ^ scaledSum) - ~-(-((notInput & seedBits | seedBits ^ notInput) * 184)) - 1
                        + (complementMask & clearedSeed | complementMask ^ clearedSeed) * 184;
                // The value returned by this call is combined with mixedSeed and bias in the
                // products below.
                int composed = com.google.common.base.Functions.FunctionComposition.e();
                int counterLatest = DisposeOnCancel.counter;
                int composeStep = ((counterLatest | 0x41) << 1) - (counterLatest ^ 0x41);
                DisposeOnCancel.selector = composeStep % 128;
                int composeParity = composeStep % 2;
                int seedProduct = mixedSeed * 860;
                int biasProduct = bias * -858;
                // (a & b) + (a | b) equals a + b, so the first two terms are seedProduct +
                // biasProduct.
                int productSum = (seedProduct & biasProduct) + (seedProduct | biasProduct) + (mixedSeed | composed) * -859;
                int composedOnly = ~(~composed | mixedSeed);
                int notMixedSeed = ~mixedSeed;
                int biasStep = (counterLatest & 0x71) + (counterLatest | 0x71);
                int selectorLatest = biasStep % 128;
                DisposeOnCancel.selector = selectorLatest;
                int biasParity = biasStep % 2;
                int notBias = ~bias;
                int neitherTerm = ~(notMixedSeed & notBias | notMixedSeed ^ notBias | composed);
                int neitherProduct = 859 * (composedOnly & neitherTerm | composedOnly ^ neitherTerm);
                int partialSum = ((productSum | neitherProduct) << 1) - (neitherProduct ^ productSum);
                int notComposed = ~composed;
                int biasComposedMask = ~(notComposed & notBias | notBias ^ notComposed);
                int biasComplement = ~bias;
                int biasSeedMask = ~(biasComplement & mixedSeed | biasComplement ^ mixedSeed);
                int maskProduct = (biasComposedMask & biasSeedMask | biasComposedMask ^ biasSeedMask) * 859;
                int hashed = ((partialSum | maskProduct) << 1) - (maskProduct ^ partialSum);
                // Applies x ^= x << 13, then x ^= x >>> 17, then x ^= x << 5: the 32-bit xorshift
                // steps, with each XOR written as (a | b) & ~(a & b).
                int shiftedLeft = hashed << 13;
                int xorLeft = (shiftedLeft | hashed) & ~(hashed & shiftedLeft);
                int shiftedRight = xorLeft >>> 17;
                int xorRight = (xorLeft | shiftedRight) & ~(xorLeft & shiftedRight);
                int shiftedFinal = xorRight << 5;
                ((int[]) output[0])[0] = (xorRight | shiftedFinal) & ~(xorRight & shiftedFinal);
                output[1] = entries;
                int returnStep = (selectorLatest ^ 0x7b) + ((selectorLatest & 0x7b) << 1);
                DisposeOnCancel.counter = returnStep % 128;
                int returnParity = returnStep % 2;
                return output;
            }
            int adjusted;
            // Control flow through the labels: an exception while building names, loading the
            // class or invoking the method breaks out of failed and falls through to the
            // flag-field check. A non-null result from the invoked method jumps straight to the
            // same check. A null result sets adjusted to input and skips the check.
            resolved: {
                fallback: {
                    failed: {
                        byte[] classBytes;
                        int metaState;
                        int composed;
                        Exception error;
                        try {
                            classBytes = new byte[]{};
                            // normalizeMetaState(0) yields 0 since no meta bits are set, so scaled
                            // starts at -74930 and the class-name offset is derived from that.
                            metaState = -KeyEvent.normalizeMetaState(0);
                            composed = com.google.common.base.Functions.FunctionComposition.e();
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                        int scaled = metaState * 592 - 74930;
                        int counterCurrent = DisposeOnCancel.counter;
                        int classStep = counterCurrent + 119;
                        DisposeOnCancel.selector = classStep % 128;
                        int classOffset;
                        if (classStep % 2 == 0) {
                            int notMeta = ~metaState;
                            classOffset = scaled * (-1182 >> ~(notMeta & 0x7f | notMeta ^ 0x7f));
                        } else {
                            int notMeta = ~metaState;
                            int weighted = ~(notMeta & 0x7f | notMeta ^ 0x7f) * -1182;
                            classOffset = (scaled | weighted) + (scaled & weighted);
                        }
                        int notMeta = ~metaState;
                        int metaMask = notMeta ^ 0xffffff80 | notMeta & ~0x7f;
                        int notComposed = ~composed;
                        int maskTerm = ~(metaMask & notComposed | metaMask ^ notComposed);
                        counterCurrent += 125;
                        DisposeOnCancel.selector = counterCurrent % 128;
                        int counterParity = counterCurrent % 2;
                        Class targetClass;
                        byte[] methodBytes;
                        try {
                            int highMask = ~(metaState | 0x7f);
                            int weightedMask = -591 * (highMask & maskTerm | maskTerm ^ highMask);
                            Object[] nameOut = new Object[1];
                            decodeString(classBytes, null, null, (classOffset & weightedMask) + (classOffset | weightedMask)
                                    + (composed & notMeta | composed ^ notMeta | 0xffffff80) * 591, nameOut);
                            // The class name comes from decodeString. The method name, decoded
                            // next, is looked up with no parameter types and called as a static
                            // method.
                            targetClass = Class.forName((String) nameOut[0]);
                            methodBytes = new byte[]{};
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                        int methodStep = DisposeOnCancel.selector + 21;
                        DisposeOnCancel.counter = methodStep % 128;
                        int methodParity = methodStep % 2;
                        String methodName;
                        Class[] parameterTypes;
                        try {
                            int methodOffset = 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Object[] nameOut = new Object[1];
                            decodeString(methodBytes, null, null, methodOffset, nameOut);
                            methodName = (String) nameOut[0];
                            parameterTypes = new Class[0];
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                        int invokeStep = DisposeOnCancel.counter + 23;
                        DisposeOnCancel.selector = invokeStep % 128;
                        int invokeParity = invokeStep % 2;
                        checked: {
                            try {
                                if (invokeParity != 0) {
                                    // A null argument array is accepted by Method.invoke for a
                                    // method with no parameters, and the null receiver works
                                    // because the method is static.
                                    if (targetClass.getMethod(methodName, parameterTypes).invoke(null, null) == null) {
                                        break checked;
                                    }
                                    break fallback;
                                }
                                targetClass.getMethod(methodName, parameterTypes).invoke(null, null);
                            } catch (Exception caught) {
                                error = caught;
                                break failed;
                            }
                            try {
                                try {
                                    throw null;
                                } catch (Exception caught) {
                                    error = caught;
                                    break failed;
                                }
                            } catch (Throwable rethrown) {
                                throw rethrown;
                            }
                        }
                        int resolvedStep = DisposeOnCancel.counter + 43;
                        DisposeOnCancel.selector = resolvedStep % 128;
                        int resolvedParity = resolvedStep % 2;
                        adjusted = input;
                        break resolved;
                    }
                }
                // Resolves a static int field through the cache the same way methods are resolved,
                // with a name from decodeFieldName and no parameter types.
                Object flagField = ReflectionCache.get(1298895238);
                if (flagField == null) {
                    int kind = TextUtils.indexOf("", '0') + 5;
                    char tag = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 23740);
                    int position = ExpandableListView.getPackedPositionChild(0L) + 341;
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    Object[] nameOut = new Object[1];
                    decodeFieldName(first, second, (byte) second, nameOut);
                    flagField = ReflectionCache.load(kind, tag, position, -593907771, false, (String) nameOut[0], null);
                }
                if (((java.lang.reflect.Field) flagField).getInt(null) != 0) {
                    int counterLatest = DisposeOnCancel.counter;
                    int flagStep = (counterLatest & 0x47) + (counterLatest | 0x47);
                    DisposeOnCancel.selector = flagStep % 128;
                    int flagParity = flagStep % 2;
                    // (x & ~9) | (~x & 9) is x ^ 9, which flips bits 0 and 3. For example, input 4
                    // becomes 13 and input 13 becomes 4.
                    adjusted = input & ~9 | ~input & 9;
                } else {
                    adjusted = input;
                }
            }
            int flagBits;
            // A flipped input contributes 16 to seedValue, so the final hash differs from the
            // unflipped case even when input and bias are the same.
            if (adjusted != input) {
                int selectorNow = DisposeOnCancel.selector;
                int bitsStep = (selectorNow & 0x5d) + (selectorNow | 0x5d);
                DisposeOnCancel.counter = bitsStep % 128;
                int bitsParity = bitsStep % 2;
                flagBits = 16;
            } else {
                flagBits = 0;
            }
            String[] emptyNames = new String[0];
            Object[] output = new Object[4];
            int selectorFinal = DisposeOnCancel.selector;
            int outputStep = (selectorFinal & 0x6d) + (selectorFinal | 0x6d);
            int counterFinal = outputStep % 128;
            DisposeOnCancel.counter = counterFinal;
            int outputParity = outputStep % 2;
            // Slot 0 receives the final hash, slot 2 the original input and slot 3 the possibly
            // flipped value. This mirrors the layout of the early return.
            int[] hashSlot = (int[]) (output[0] = new int[1]);
            int[] inputSlot = (int[]) (output[2] = new int[1]);
            int[] adjustedSlot = (int[]) (output[3] = new int[1]);
            int junkStep = counterFinal + 43;
            DisposeOnCancel.selector = junkStep % 128;
            if (junkStep % 2 == 0) {
                int ignoredQuotient = 93 / 0;
            }
            int[] inputCopy = inputSlot;
            int slotStep = (counterFinal & 0x6b) + (counterFinal | 0x6b);
            int selectorAfter = slotStep % 128;
            DisposeOnCancel.selector = selectorAfter;
            if (slotStep % 2 == 0) {
                inputCopy[0] = input;
                ((int[]) output[4])[0] = adjusted;
            } else {
                inputCopy[0] = input;
                adjustedSlot[0] = adjusted;
            }
            int notInputFinal = ~input;
            int seedValue = 1344370734 + (~(0x2e3739e9 | notInputFinal) | 0xc020215) * -328 + (input | 0xc020215) * 164
                    + (~(input | 0xd1c8c616) | 0xc020001 | ~(notInputFinal | 0x2e373bfd)) * 164 + flagBits;
            // (a & b) + (a | b) equals a + b, so biased is bias + seedValue.
            int biased = (bias & seedValue) + (bias | seedValue);
            int finalStep = ((selectorAfter | 0x35) << 1) - (selectorAfter ^ 0x35);
            DisposeOnCancel.counter = finalStep % 128;
            int mixedHash;
            if (finalStep % 2 != 0) {
                int shiftedLeft = biased << 13;
                int xorLeft = ~biased & shiftedLeft | ~shiftedLeft & biased;
                int xorRight = xorLeft ^ xorLeft >> 126;
                int shiftedRight = xorRight >>> 5;
                mixedHash = ~xorRight & shiftedRight | ~shiftedRight & xorRight;
            } else {
                // The same 13/17/5 xorshift as the early-return path, applied to bias + seedValue.
                int shiftedLeft = biased << 13;
                int xorLeft = (biased | shiftedLeft) & ~(biased & shiftedLeft);
                int shiftedRight = xorLeft >>> 17;
                int xorRight = ~xorLeft & shiftedRight | ~shiftedRight & xorLeft;
                mixedHash = xorRight ^ xorRight << 5;
            }
            // On this path slot 1 is an empty array, unlike the early return, which passes back
            // the names the reflective call produced.
            hashSlot[0] = mixedHash;
            output[1] = emptyNames;
            return output;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static String decodeName(int count, byte start, byte offset) {
        // Builds count * 2 + 1 bytes. The first byte is start + 71, and each later byte subtracts
        // the next table entry, starting at offset * 4 + 4. Every caller here passes count 0, so
        // only the first byte is written and the table is not read.
        int position = offset * 4 + 4;
        int current = start + 71;
        byte[] table = methodNameTable;
        int last = count * 2;
        byte[] decoded = new byte[last + 1];
        int index;
        if (table == null) {
            current += -position;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            decoded[index] = (byte) current;
            if (index == last) {
                // new String(bytes, hibyte) makes each byte one char with a zero high byte, so the
                // result does not depend on the platform's default charset.
                return new String(decoded, 0);
            }
            index++;
            current += -table[position];
            position++;
        }
    }

    private static void decodeFieldName(short start, byte count, byte base, Object[] out) {
        // Builds count * 4 + 1 bytes. The first byte is base * 2 + 99, and each later byte adds
        // the next table entry, starting at position 4 - start * 3. The calls in evaluate pass
        // count 0, so each produces a one-byte name.
        int current = base * 2 + 99;
        int last = count * 4;
        int position = 4 - start * 3;
        byte[] table = fieldNameTable;
        byte[] decoded = new byte[last + 1];
        int index;
        if (table == null) {
            current += last;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            decoded[index] = (byte) current;
            int next = index + 1;
            if (index == last) {
                // As in decodeName, the result goes out through out[0], and each byte becomes one
                // char with a zero high byte.
                out[0] = new String(decoded, 0);
                return;
            }
            current += table[position];
            position++;
            index = next;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, propagates
        // unchanged. The RuntimeException return type exists only so callers can write throw
        // rethrow$(...).
        throw (T) thrown;
    }
}
