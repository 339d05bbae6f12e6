/*
 * Reorders the bytes of one array or concatenates several byte arrays, sending every public call
 * through dispatch, which picks the operation from its last two integer arguments. Each entry
 * method packs its inputs into an Object array and passes a fixed selector pair plus four
 * SampleWindow.getFreeMemory readings. The prepend path rebuilds its inputs as a single block
 * array and dispatches again with the pair used by joinVarargs. Every operation path reads and
 * overwrites the static fields parityState and mirrorState, and their parity picks branches,
 * including whether a helper returns or throws, so results depend on the order of earlier calls.
 */
package com.jallelor.sdk.core.geometry2;

import java.util.ArrayList;
import java.util.List;

public final class ByteBlockCodec {

    /**
     * Updates keep the remainder of % 128, so both fields stay within -127..127; mirrorState
     * starts at 0.
     */
    private static int parityState = 1;
    private static int mirrorState;

    /**
     * The input array becomes the single argument; the three stored readings go to noise2, noise1
     * and noise3, and a fourth call supplies noise0.
     */
    public static byte[] mixBytes(byte[] input) {
        Object[] args = new Object[1];
        args[0] = input;
        int freeMemory = SampleWindow.getFreeMemory();
        int freeMemory2 = SampleWindow.getFreeMemory();
        int freeMemory3 = SampleWindow.getFreeMemory();
        return (byte[]) dispatch(args, SampleWindow.getFreeMemory(), freeMemory2, freeMemory, freeMemory3, 373914150, -373914149);
    }

    /**
     * The varargs array itself becomes args[0], which concatBlocks casts back to byte[][].
     */
    private static byte[] joinVarargs(byte[]... blocks) {
        Object[] args = new Object[1];
        args[0] = blocks;
        int freeMemory = SampleWindow.getFreeMemory();
        int freeMemory2 = SampleWindow.getFreeMemory();
        int freeMemory3 = SampleWindow.getFreeMemory();
        return (byte[]) dispatch(args, SampleWindow.getFreeMemory(), freeMemory2, freeMemory, freeMemory3, 546666593, -546666591);
    }

    /**
     * Both parameters are passed unchanged; a null tail fails later in ArrayList.addAll with a
     * NullPointerException.
     */
    public static byte[] prependAndJoin(byte[] head, List<byte[]> tail) {
        Object[] args = new Object[2];
        args[0] = head;
        args[1] = tail;
        int freeMemory = SampleWindow.getFreeMemory();
        int freeMemory2 = SampleWindow.getFreeMemory();
        int freeMemory3 = SampleWindow.getFreeMemory();
        return (byte[]) dispatch(args, SampleWindow.getFreeMemory(), freeMemory2, freeMemory, freeMemory3, -721501471, 721501471);
    }

    // The operation is derived from the selector pair by opaque arithmetic:
    // 1 reorders a single array, 2 concatenates blocks, anything else prepends a head block and concatenates.
    public static Object dispatch(Object[] args, int noise0, int noise1, int noise2, int noise3, int selector, int selectorMask) {
        int i6 = ~selectorMask;
        int i7 = ~(i6 | selector);
        int i8 = i6 | ~selector;
        int i9 = ~(selectorMask | selector) | ~(i8 | noise2);
        int i10 = ~noise2 | i8;
        int i11 = selectorMask + selector + noise1 + 770105990 * noise3 + -157043368 * noise0;
        int i12 = i11 * i11;
        int i13 = 105828664 * selectorMask + 1394048361 + 105827886 * selector + i7 * -778 + i9 * -389 + i10 * 389 + 105828275 * noise1
                + -227623502 * noise3 + 619312264 * noise0 + 1925971968 * i12;
        int operation = selectorMask * 315592168 - 1432092672 + selector * -1000312294 + i7 * -1315904462 + i9 * -657952231 + i10 * 657952231
                + noise1 * -342360064 + noise3 * -2121269248 + noise0 * 1950351360 + i12 * -66846720 + i13 * i13 * 261881856;
        if (operation != 1) {
            if (operation != 2) {
                byte[] head = (byte[]) args[0];
                List<byte[]> tail = (List<byte[]>) args[1];
                Object[] joinArgs = new Object[1];
                List<byte[]> blocks = new ArrayList<>();
                blocks.add(head);
                blocks.addAll(tail);
                // The sized toArray call yields a byte[][] with the head first and then the tail
                // blocks in list order, the shape concatBlocks expects.
                joinArgs[0] = blocks.toArray(new byte[blocks.size()][]);
                int freeMemory = SampleWindow.getFreeMemory();
                int freeMemory2 = SampleWindow.getFreeMemory();
                int freeMemory3 = SampleWindow.getFreeMemory();
                byte[] joined = (byte[]) dispatch(joinArgs, SampleWindow.getFreeMemory(), freeMemory2, freeMemory, freeMemory3, 546666593, -546666591);
                int i15 = mirrorState;
                // Since (a & b) + (a | b) equals a + b, this is (mirrorState + 99) % 128; for
                // example mirrorState 0 gives 99.
                parityState = ((i15 & 0x64) + (i15 | 0x64) - 1) % 128;
                return joined;
            }
            return concatBlocks(args);
        }
        return reorderBytes(args);
    }

    /**
     * Sums the block lengths into total, allocates the result, then copies each block at a running
     * offset.
     */
    private static Object concatBlocks(Object[] args) {
        byte[][] blocks = (byte[][]) args[0];
        int i = mirrorState;
        int i1 = i & 0x1d;
        int i2 = (i ^ 0x1d | i1) << 1;
        int i3 = -((i | 0x1d) & ~i1);
        int i4 = (i2 & i3) + (i3 | i2);
        // The arithmetic reduces to mirrorState + 29; with mirrorState 0 that is 29, which is odd,
        // so total starts at 0.
        parityState = i4 % 128;
        int count;
        int total;
        if (i4 % 2 == 0) {
            count = blocks.length;
            total = 1;
        } else {
            count = blocks.length;
            total = 0;
        }
        int index = 0;
        while (index < count) {
            int i7 = mirrorState;
            int i8 = i7 + 106;
            int i9 = ~i8 + (i8 << 1);
            parityState = i9 % 128;
            // i9 reduces to mirrorState + 105, read at the start of this pass, and its parity
            // picks the update used.
            if (i9 % 2 == 0) {
                total = total - ~-blocks[index].length - 1;
                int i10 = (index | 0x2e) << 1;
                int i11 = -(index & ~0x2e | ~index & 0x2e);
                index = (i10 ^ i11) + ((i11 & i10) << 1);
            } else {
                // i10 is length + 1, so total becomes total + length and index reduces to index +
                // 1; for total 0 and length 3, i10 is 4 and total becomes 0 + 4 - 1 = 3.
                int i10 = -~blocks[index].length;
                int i11 = index & 0x7b;
                int i12 = (index ^ 0x7b | i11) << 1;
                int i13 = -((index | 0x7b) & ~i11);
                int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
                int i15 = i14 ^ 0xffffff86;
                index = ((i14 & ~0x79 | i15) << 1) - ~-i15 - 1;
                total = (total & i10) + (total | i10) - 1;
            }
            // Reduces to the mirrorState read at the top of this pass plus 43, modulo 128.
            parityState = ((i7 ^ 0x2b) - ~((i7 & 0x2b) << 1) - 1) % 128;
        }
        // A negative total would raise NegativeArraySizeException here.
        byte[] result = new byte[total];
        int blockCount = blocks.length;
        int i7 = parityState;
        int i8 = i7 & 0x63;
        // Reduces to (parityState + 99) % 128.
        mirrorState = (i8 - ~(i7 ^ 0x63 | i8) - 1) % 128;
        int blockIndex = 0;
        int offset = 0;
        while (blockIndex < blockCount) {
            int i11 = parityState;
            mirrorState = ((i11 & 0x24) + (i11 | 0x24) - 1) % 128;
            byte[] block = blocks[blockIndex];
            int blockLength = block.length;
            // A null block or a copy past the end of result raises an exception and nothing is
            // returned.
            System.arraycopy(block, 0, result, offset, blockLength);
            // The next offset is built from blockLength, the current offset and this reading,
            // combined further below.
            int noise = SampleWindow.getFreeMemory();
            int i12 = blockLength * -523;
            int i13 = offset * 263;
            int i14 = i12 ^ i13;
            int i15 = ((i12 & i13 | i14) << 1) - ~-i14 - 1;
            int i16 = ~blockLength;
            int i17 = i16 & offset;
            int i18 = ~offset;
            int i19 = ~((i16 | offset) & ~i17 | i17);
            int i20 = i18 & blockLength;
            int i21 = ~(i18 ^ blockLength | i20);
            int i22 = ~i19 & i21 | ~i21 & i19;
            int i23 = i19 & i21;
            int i24 = i22 ^ i23 | i22 & i23;
            int i25 = (i18 | offset) & i18;
            int i26 = i25 & noise;
            int i27 = ~((i25 | noise) & ~i26 | i26);
            int i28 = (i24 ^ i27 | i24 & i27) * 262;
            int i29 = i15 & i28;
            int i30 = i28 ^ i15 | i29;
            int i31 = (i29 ^ i30) + ((i30 & i29) << 1);
            int i32 = ~i20 & (i18 | blockLength);
            int i33 = ~(i20 & i32 | i32 ^ i20) * -786;
            int i34 = ((i31 | i33) << 1) - (i33 ^ i31);
            int i35 = ~noise;
            int i36 = ~i35 & i18 | ~i18 & i35;
            int i37 = i35 & i18;
            int i38 = ~(i37 ^ i36 | i37 & i36);
            int i39 = ~(offset & ~i16 | i16 & i18 | i17);
            int i40 = i38 & i39;
            int i41 = (i38 | i39) & ~i40;
            int i42 = i41 ^ i40 | i41 & i40;
            int i43 = ~(i32 | i20);
            int i44 = ~i43 & i42 | ~i42 & i43;
            int i45 = i43 & i42;
            int i46 = (i45 ^ i44 | i45 & i44) * 262;
            int i47 = i34 & i46;
            int i48 = (i46 | i34) & ~i47;
            int i49 = i47 << 1;
            // This is blockIndex + 1, so each block is copied exactly once; for example 1 gives (1
            // ^ 1) + (1 << 1) = 2.
            blockIndex = (blockIndex ^ 1) + ((blockIndex & 1) << 1);
            int i50 = parityState;
            int i51 = i50 & 0x41;
            int i52 = i50 ^ 0x41 | i51;
            // Reduces to (parityState + 65) % 128.
            mirrorState = ((i51 ^ i52) + ((i52 & i51) << 1)) % 128;
            offset = ((i48 & i49) << 1) + (i48 ^ i49);
        }
        int i11 = parityState;
        // i12 reduces to parityState + 45; for example parityState 2 gives 47, which is odd, so
        // the method throws instead of returning.
        int i12 = ((i11 ^ 0x2d | i11 & 0x2d) << 1) - ~-(i11 & ~0x2d | ~i11 & 0x2d) - 1;
        mirrorState = i12 % 128;
        if (i12 % 2 != 0) {
            // throw null raises a NullPointerException.
            throw null;
        }
        return result;
    }

    /**
     * Copies every source byte into a new array of the same length at a position computed from its
     * index, the length and a free-memory reading.
     */
    private static Object reorderBytes(Object[] args) {
        int index = 0;
        byte[] source = (byte[]) args[0];
        // The parity of parityState + 123 sets the start index: parityState 0 gives 123, odd, so
        // index 0 is skipped; parityState 5 gives 128, even, so copying starts at 0 and
        // mirrorState becomes 0.
        int i1 = parityState + 123;
        mirrorState = i1 % 128;
        byte[] result;
        if (i1 % 2 != 0) {
            result = new byte[source.length];
            index = 1;
        } else {
            result = new byte[source.length];
        }
        while (index < source.length) {
            int i2 = parityState;
            // Reduces to (parityState + 97) % 128.
            mirrorState = ((i2 ^ 0x61) - ~((i2 & 0x61) << 1) - 1) % 128;
            int length = source.length;
            int i3 = -index;
            // The destination slot mixes -index, length and this reading; see the assignment
            // below.
            int noise = SampleWindow.getFreeMemory();
            int i4 = i3 * 755;
            int i5 = length * -753;
            int i6 = i4 & i5;
            int i7 = i4 ^ i5 | i6;
            int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
            int i9 = ~i3;
            int i10 = i9 & length;
            int i11 = ~i10 & (i9 | length);
            int i12 = i10 ^ i11 | i10 & i11;
            int i13 = ~i12;
            int i14 = (i12 | i13) & i13;
            int i15 = i9 & noise;
            int i16 = ~i15 & (i9 | noise);
            int i17 = ~noise;
            int i18 = ~(i15 ^ i16 | i15 & i16);
            int i19 = i14 & i18;
            int i20 = (i14 | i18) & ~i19;
            int i21 = i20 ^ i19 | i20 & i19;
            int i22 = length & i17 | ~length & noise;
            int i23 = length & noise;
            int i24 = ~(i22 ^ i23 | i22 & i23);
            int i25 = (i21 ^ i24 | i21 & i24) * -754;
            int i26 = i8 & i25;
            int i27 = (i8 | i25) & ~i26;
            int i28 = i26 << 1;
            int i29 = (i27 & i28) + (i27 | i28);
            int i30 = (i9 | i3) & i9;
            int i31 = i30 & length;
            int i32 = (i30 | length) & ~i31;
            int i33 = i32 ^ i31 | i32 & i31;
            int i34 = (i17 | noise) & i17;
            int i35 = i3 ^ i34 | i34 & i3;
            int i36 = i35 ^ length;
            int i37 = length & i35;
            int i38 = i37 ^ i36 | i37 & i36;
            int i39 = ~i38;
            int i40 = -~(((i38 | i39) & i39 | ~(i33 & noise | noise ^ i33)) * -754);
            int i41 = ((i29 | i40) << 1) - (i40 ^ i29) - 1;
            int i42 = ~i17 & i9 | ~i9 & i17;
            int i43 = i9 & i17;
            int i44 = (i42 ^ i43 | i43 & i42) * 754;
            // The slot is i41 + i44 - 1; any value outside 0..length-1 raises
            // ArrayIndexOutOfBoundsException.
            result[(i41 ^ i44) + ((i44 & i41) << 1) - 1] = source[index];
            int i45 = index & 0x67;
            int i46 = index ^ 0x67 | i45;
            int i47 = (i45 & i46) + (i46 | i45);
            // Adds 0x67 and then takes away 102, so index advances by one; for example index 2
            // gives 105 and then 3.
            index = (i47 & 0x65 | ~i47 & ~0x65) - ~((i47 & ~0x65) << 1) - 1;
            int i48 = parityState;
            int i49 = i48 & 0x13;
            int i50 = (i48 ^ 0x13 | i49) << 1;
            int i51 = -((i48 | 0x13) & ~i49);
            // Reduces to (parityState + 19) % 128.
            mirrorState = (((i50 | i51) << 1) - (i51 ^ i50)) % 128;
        }
        int i2 = mirrorState;
        int i3 = i2 & 0x6f;
        // i4 reduces to mirrorState + 111; an even sum throws, an odd one returns the reordered
        // array.
        int i4 = i3 + (i2 ^ 0x6f | i3);
        parityState = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return result;
    }
}
