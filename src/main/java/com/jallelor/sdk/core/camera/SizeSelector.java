/*
 * Picks one android.util.Size from a candidate list. Candidates are first filtered by a minimum
 * width, a minimum height and a minimum height-to-width ratio, and optionally by a maximum width
 * and height as well; they are then sorted by ascending area, and the first survivor is returned,
 * or null when none pass. Every method boxes its arguments into an Object array and calls the
 * static dispatch, which picks a case from an int expression over two fixed constants and four
 * values returned by TotalSentBytesReporter.sampleTotalMemory(). The cases call dispatch again for
 * filtering, sorting, area and ratio. All instances share the two static counters; each step
 * rewrites one counter from the other, and their parity chooses between branches, so the path
 * taken depends on the calls made before.
 */
package com.jallelor.sdk.core.camera;

import android.util.Size;

import com.jallelor.sdk.core.telemetry.TotalSentBytesReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Instances hold no fields of their own, so every instance reads and advances the same two static
 * counters.
 */
public class SizeSelector implements SizeSelector2 {
    // Branch counters, kept modulo 128; their parity picks the path taken in each operation
    private static int primaryState = 1;
    /**
     * Starts at the default 0 while primaryState starts at 1, so the first pickBest call computes
     * 1 + 111 = 112 in pickFirstMatchWithAspect, an even value that selects its filtering branch.
     */
    private static int secondaryState;

    /**
     * Packs the receiver, the ratio and four bounds into seven slots in the order
     * pickFirstMatchWithAspect reads them; that method passes the ints to filterInRange as minimum
     * width, minimum height, maximum width and maximum height, and passes the float, widened to
     * double, as the minimum height-to-width ratio. The constants 965411304 and -965411302 add up
     * to 2, the number of that case.
     */
    @Override
    public final Size pickBest(float f, int i, int i2, int i3, int i4, List<Size> list) {
        Object[] objArr = {this, Float.valueOf(f), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), list};
        // The sampled values go into dispatch in the order second, fourth (sampled inline), first,
        // third, and each slot has its own coefficient in the selector expression, so reordering
        // them changes the computed case.
        int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
        return (Size) dispatch(iSampleTotalMemory2, objArr, TotalSentBytesReporter.sampleTotalMemory(), 965411304, iSampleTotalMemory, -965411302, iSampleTotalMemory3);
    }

    /**
     * Five slots in the layout pickFirstMatch reads: receiver, ratio, minimum width, minimum
     * height and list, with no upper bounds. The constants add up to 5, that case's number.
     */
    @Override
    public final Size pickBestDefault(float f, int i, int i2, List<Size> list) {
        Object[] objArr = {this, Float.valueOf(f), Integer.valueOf(i), Integer.valueOf(i2), list};
        int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
        return (Size) dispatch(iSampleTotalMemory2, objArr, TotalSentBytesReporter.sampleTotalMemory(), -1918982371, iSampleTotalMemory, 1918982376, iSampleTotalMemory3);
    }

    /**
     * The constants add up to 0, which no numbered case uses, and the single List slot matches the
     * default case, which returns a new sorted list and leaves the argument in its order.
     */
    private static List<Size> sortByArea(List<Size> list) {
        Object[] objArr = {list};
        int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
        return (List) dispatch(iSampleTotalMemory2, objArr, TotalSentBytesReporter.sampleTotalMemory(), -1707750795, iSampleTotalMemory, 1707750795, iSampleTotalMemory3);
    }

    /**
     * The constants add up to 1, the case that multiplies width by height as int, so the product
     * wraps if it exceeds Integer.MAX_VALUE.
     */
    private static int area(Size size) {
        Object[] objArr = {size};
        int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
        return ((Integer) dispatch(iSampleTotalMemory2, objArr, TotalSentBytesReporter.sampleTotalMemory(), 1454265448, iSampleTotalMemory, -1454265447, iSampleTotalMemory3)).intValue();
    }

    /**
     * The constants add up to 6, the case that divides height by width in double arithmetic.
     */
    private static double aspectRatio(Size size) {
        Object[] objArr = {size};
        int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
        return ((Double) dispatch(iSampleTotalMemory2, objArr, TotalSentBytesReporter.sampleTotalMemory(), -1102821564, iSampleTotalMemory, 1102821570, iSampleTotalMemory3)).doubleValue();
    }

    /**
     * The constants add up to 3, and the four slots (list, minimum width, minimum height, ratio)
     * match filterAtLeast.
     */
    private static List<Size> filterAtLeastSizes(List<Size> list, int i, int i2, double d) {
        Object[] objArr = {list, Integer.valueOf(i), Integer.valueOf(i2), Double.valueOf(d)};
        int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
        return (List) dispatch(iSampleTotalMemory2, objArr, TotalSentBytesReporter.sampleTotalMemory(), -633974079, iSampleTotalMemory, 633974082, iSampleTotalMemory3);
    }

    /**
     * The constants add up to 4, and the six slots (list, two minimums, two maximums, ratio) match
     * filterInRange.
     */
    private static List<Size> filterInRangeSizes(List<Size> list, int i, int i2, int i3, int i4, double d) {
        Object[] objArr = {list, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Double.valueOf(d)};
        int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
        return (List) dispatch(iSampleTotalMemory2, objArr, TotalSentBytesReporter.sampleTotalMemory(), -24937166, iSampleTotalMemory, 24937170, iSampleTotalMemory3);
    }

    /**
     * In every call shown, the constants passed as i3 and i5 add up to the number of the case
     * whose argument layout the array matches; 1454265448 + -1454265447 = 1, for example, is the
     * single-Size area case. The other four ints are sampled values, and every case reads its
     * inputs only from objArr.
     */
    public static Object dispatch(int i, Object[] objArr, int i2, int i3, int i4, int i5, int i6) {
        int i7 = ~i3;
        int i8 = ~i5;
        int i9 = ~i4;
        // i10, i11 and i12 are bitwise mixes of i3, i4 and i5 that feed both i15 and the switch
        // expression.
        int i10 = ~(i7 | i4) | ~(i8 | i9 | i3);
        int i11 = ~(i4 | (i8 | i3)) | ~(i9 | i7);
        int i12 = ~(i7 | i8);
        // All of this arithmetic is 32-bit int and wraps on overflow; i14 squares i13 and the
        // switch squares i15, so one changed coefficient moves the result to an unrelated case.
        int i13 = i5 + i3 + i + 762713021 * i6 + 1579510587 * i2;
        int i14 = i13 * i13;
        int i15 = i5 * -1364308824 - 1074288667 + -1364308824 * i3 + i10 * 659 + i11 * 659 + i12 * 659 + -1364308165 * i
                + -893132913 * i6 + 986770329 * i2 + -1162149888 * i14;
        // The operation number is derived from the arguments
        switch (i5 * -1846875272 - 1480523776 + i3 * -1846875272 + i10 * -1613556599 + i11 * -1613556599
                + i12 * -1613556599 + i * 834535424 + i6 * -750387200 + i2 * -523632640 + i14 * -1971257344
                + i15 * i15 * -1529413632) {
            case 1: {
                Size size = (Size) objArr[0];
                int i16 = secondaryState;
                int i17 = i16 | 0x1f;
                int i18 = i17 << 1;
                int i19 = -(~(i16 & 0x1f) & i17);
                // Each bit expression on the counters in this class equals the source counter plus
                // a constant; here it is secondaryState + 31, so 0 becomes 31.
                primaryState = ((i18 & i19) + (i19 | i18)) % 128;
                int width = size.getWidth();
                int height = size.getHeight();
                int i20 = primaryState;
                int i21 = i20 & 0x53;
                // This sets secondaryState to primaryState + 83, so 31 becomes 114.
                secondaryState = (((i20 | 0x53) & ~i21) - ~(i21 << 1) - 1) % 128;
                // Autoboxed to Integer, which the area wrapper and compareArea unbox.
                return width * height;
            }
            case 2:
                return pickFirstMatchWithAspect(objArr);
            case 3:
                return filterAtLeast(objArr);
            case 4:
                return filterInRange(objArr);
            case 5:
                return pickFirstMatch(objArr);
            case 6: {
                Size size = (Size) objArr[0];
                int i16 = primaryState;
                int i17 = i16 & 0x6b;
                int i18 = i16 ^ 0x6b | i17;
                // This sets secondaryState to primaryState + 107, and the next update sets
                // primaryState to secondaryState + 73.
                secondaryState = ((i17 ^ i18) + ((i18 & i17) << 1)) % 128;
                // Height over width, so 1920x1080 gives 0.5625 and 1080x1920 gives about 1.78; a
                // zero width gives Infinity, or NaN when both are 0, and NaN fails every >= test
                // in the filters.
                double d = (double) size.getHeight() / size.getWidth();
                int i19 = secondaryState;
                int i20 = i19 & 0x49;
                primaryState = (i20 + (i19 ^ 0x49 | i20)) % 128;
                return d;
            }
            case 7:
                return compareArea(objArr);
            // Sorts a copy, so the caller's list keeps its order; null elements would fail later
            // when the comparator reads their dimensions.
            default: {
                List list = (List) objArr[0];
                ArrayList arrayList = new ArrayList(list);
                // The comparator boxes both Sizes into the two-slot layout compareArea reads, with
                // constants that add up to 7; Collections.sort is stable, so sizes of equal area
                // keep their incoming order.
                Collections.sort(arrayList, (size, size2) -> {
                    Object[] objArr2 = {size, size2};
                    int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
                    int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
                    int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
                    return ((Integer) dispatch(iSampleTotalMemory2, objArr2, TotalSentBytesReporter.sampleTotalMemory(), 232976238, iSampleTotalMemory, -232976231, iSampleTotalMemory3)).intValue();
                });
                int i16 = secondaryState;
                int i17 = i16 | 0x2d;
                int i18 = i17 << 1;
                int i19 = -(~(i16 & 0x2d) & i17);
                // This sets primaryState to secondaryState + 45 once the sort has finished.
                primaryState = (((i18 | i19) << 1) - (i19 ^ i18)) % 128;
                return arrayList;
            }
        }
    }

    /**
     * Works in three stages: filterInRange keeps sizes within both minimums and maximums whose
     * ratio reaches the float, sortByArea orders them by ascending area, and the smallest is
     * returned.
     */
    private static Object pickFirstMatchWithAspect(Object[] objArr) {
        SizeSelector sizeSelector = (SizeSelector) objArr[0];
        float floatValue = ((Number) objArr[1]).floatValue();
        int intValue = ((Number) objArr[2]).intValue();
        int intValue2 = ((Number) objArr[3]).intValue();
        int intValue3 = ((Number) objArr[4]).intValue();
        int intValue4 = ((Number) objArr[5]).intValue();
        List list = (List) objArr[6];
        int i = primaryState;
        // Equals primaryState + 111; because 111 is odd, this branch runs when primaryState is
        // odd.
        int i2 = (i ^ 0x70) + ((i & 0x70) << 1) - 1;
        secondaryState = i2 % 128;
        if (i2 % 2 == 0) {
            Object[] objArr2 = new Object[1];
            // The ints keep their pickBest order and the float is widened to double for the ratio
            // slot.
            Object[] objArr3 = {list, intValue, intValue2, intValue3, intValue4, (double) floatValue};
            int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
            objArr2[0] = (List) dispatch(iSampleTotalMemory2, objArr3, TotalSentBytesReporter.sampleTotalMemory(), -24937166, iSampleTotalMemory, 24937170, iSampleTotalMemory3);
            int iSampleTotalMemory4 = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory5 = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory6 = TotalSentBytesReporter.sampleTotalMemory();
            // The filtered list is wrapped in a one-slot array because the sort case reads its
            // list from objArr[0].
            List list2 = (List) dispatch(iSampleTotalMemory5, objArr2, TotalSentBytesReporter.sampleTotalMemory(), -1707750795, iSampleTotalMemory4, 1707750795, iSampleTotalMemory6);
            Iterator it = list2.iterator();
            int i3 = primaryState;
            int i4 = (i3 ^ 1 | i3 & 1) << 1;
            int i5 = -(i3 & ~1 | ~i3 & 1);
            secondaryState = ((i4 & i5) + (i5 | i4)) % 128;
            // Each pass reads the element's dimensions without using them and advances the
            // counters; it stays on the continuing path when primaryState + 67 is even, and then
            // sets primaryState to secondaryState + 11.
            while (it.hasNext()) {
                int i6 = primaryState;
                int i7 = (i6 & ~0x43 | ~i6 & 0x43) - ~((i6 & 0x43) << 1) - 1;
                secondaryState = i7 % 128;
                if (i7 % 2 != 0) {
                    Size size = (Size) it.next();
                    size.getHeight();
                    size.getWidth();
                    throw null;
                }
                Size size = (Size) it.next();
                size.getHeight();
                size.getWidth();
                int i8 = secondaryState;
                int i9 = i8 & 0xb;
                primaryState = (((i8 | 0xb) & ~i9) - ~(i9 << 1) - 1) % 128;
            }
            // Once primaryState + 41 is even, secondaryState takes that even value, and adding 73
            // makes it odd, so null is returned; with 10, for example, 10 + 41 = 51 is odd and the
            // path differs.
            if (list2.isEmpty()) {
                int i6 = primaryState;
                int i7 = (i6 & 0x29) - ~(i6 | 0x29) - 1;
                int i8 = i7 % 128;
                secondaryState = i8;
                if (i7 % 2 != 0) {
                    throw null;
                }
                int i9 = i8 & 0x49;
                int i10 = (i8 | 0x49) & ~i9;
                int i11 = i9 << 1;
                int i12 = (i10 ^ i11) + ((i10 & i11) << 1);
                primaryState = i12 % 128;
                if (i12 % 2 == 0) {
                    throw new ArithmeticException();
                }
                return null;
            }
            // Index 0 of the ascending sort is the smallest area that passed the filter; this is
            // returned when primaryState + 55 is even.
            Size size = (Size) list2.get(0);
            int i6 = primaryState;
            int i7 = i6 & 0x37;
            int i8 = i6 ^ 0x37 | i7;
            int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
            secondaryState = i9 % 128;
            if (i9 % 2 != 0) {
                throw new ArithmeticException();
            }
            return size;
        }
        Object[] objArr2 = new Object[1];
        Object[] objArr3 = {list, intValue, intValue2, intValue3, intValue4, (double) floatValue};
        int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
        objArr2[0] = (List) dispatch(iSampleTotalMemory2, objArr3, TotalSentBytesReporter.sampleTotalMemory(), -24937166, iSampleTotalMemory, 24937170, iSampleTotalMemory3);
        int iSampleTotalMemory4 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory5 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory6 = TotalSentBytesReporter.sampleTotalMemory();
        ((List) dispatch(iSampleTotalMemory5, objArr2, TotalSentBytesReporter.sampleTotalMemory(), -1707750795, iSampleTotalMemory4, 1707750795, iSampleTotalMemory6)).iterator();
        throw null;
    }

    /**
     * Like pickFirstMatchWithAspect, but it filters only by the two minimums and the ratio through
     * filterAtLeast, so arbitrarily large sizes can pass.
     */
    private static Object pickFirstMatch(Object[] objArr) {
        SizeSelector sizeSelector = (SizeSelector) objArr[0];
        float floatValue = ((Number) objArr[1]).floatValue();
        int intValue = ((Number) objArr[2]).intValue();
        int intValue2 = ((Number) objArr[3]).intValue();
        List list = (List) objArr[4];
        // The branch depends on whether primaryState + 75 is even, that is, on whether
        // primaryState is odd.
        int i = primaryState + 75;
        secondaryState = i % 128;
        if (i % 2 == 0) {
            Object[] objArr2 = new Object[1];
            // The float is widened to double to fill the ratio slot that filterAtLeast reads with
            // doubleValue.
            Object[] objArr3 = {list, intValue, intValue2, (double) floatValue};
            int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
            objArr2[0] = (List) dispatch(iSampleTotalMemory2, objArr3, TotalSentBytesReporter.sampleTotalMemory(), -633974079, iSampleTotalMemory, 633974082, iSampleTotalMemory3);
            int iSampleTotalMemory4 = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory5 = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory6 = TotalSentBytesReporter.sampleTotalMemory();
            List list2 = (List) dispatch(iSampleTotalMemory5, objArr2, TotalSentBytesReporter.sampleTotalMemory(), -1707750795, iSampleTotalMemory4, 1707750795, iSampleTotalMemory6);
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                // This sets primaryState to secondaryState + 29, and the loop goes on when that
                // value is odd.
                int i2 = secondaryState;
                int i3 = i2 & 0x1d;
                int i4 = (i2 | 0x1d) & ~i3;
                int i5 = i3 << 1;
                int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
                primaryState = i6 % 128;
                if (i6 % 2 == 0) {
                    Size size = (Size) it.next();
                    size.getHeight();
                    size.getWidth();
                    throw null;
                }
                Size size = (Size) it.next();
                size.getHeight();
                size.getWidth();
            }
            // If no size passes the filter, null is returned, as pickFirstMatchWithAspect does.
            if (list2.isEmpty()) {
                return null;
            }
            // This is the smallest-area candidate; it is returned when secondaryState + 97 is odd,
            // that is, when secondaryState is even.
            Size size = (Size) list2.get(0);
            int i2 = secondaryState;
            int i3 = (i2 & 0x61) + (i2 | 0x61);
            primaryState = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return size;
        }
        Object[] objArr2 = new Object[1];
        Object[] objArr3 = {list, intValue, intValue2, (double) floatValue};
        int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
        objArr2[0] = (List) dispatch(iSampleTotalMemory2, objArr3, TotalSentBytesReporter.sampleTotalMemory(), -633974079, iSampleTotalMemory, 633974082, iSampleTotalMemory3);
        int iSampleTotalMemory4 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory5 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory6 = TotalSentBytesReporter.sampleTotalMemory();
        ((List) dispatch(iSampleTotalMemory5, objArr2, TotalSentBytesReporter.sampleTotalMemory(), -1707750795, iSampleTotalMemory4, 1707750795, iSampleTotalMemory6)).iterator();
        throw null;
    }

    /**
     * Orders two Sizes by width times height, each computed through the area case of dispatch.
     */
    private static Object compareArea(Object[] objArr) {
        Size size = (Size) objArr[0];
        Size size2 = (Size) objArr[1];
        int i = primaryState;
        // Equals primaryState + 103, so an odd primaryState gives the even value that selects the
        // returning branch.
        int i2 = ((i | 0x67) << 1) - (i ^ 0x67);
        secondaryState = i2 % 128;
        if (i2 % 2 == 0) {
            Object[] objArr2 = {size};
            int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
            int iIntValue = ((Integer) dispatch(iSampleTotalMemory2, objArr2, TotalSentBytesReporter.sampleTotalMemory(), 1454265448, iSampleTotalMemory, -1454265447, iSampleTotalMemory3)).intValue();
            Object[] objArr3 = {size2};
            int iSampleTotalMemory4 = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory5 = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory6 = TotalSentBytesReporter.sampleTotalMemory();
            // Integer.compare is used rather than subtraction, so two large areas cannot overflow
            // into the wrong sign; a smaller first area gives a negative result, so sorting is
            // ascending.
            return Integer.valueOf(Integer.compare(iIntValue, ((Integer) dispatch(iSampleTotalMemory5, objArr3, TotalSentBytesReporter.sampleTotalMemory(), 1454265448, iSampleTotalMemory4, -1454265447, iSampleTotalMemory6)).intValue()));
        }
        Object[] objArr2 = {size};
        int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
        int iIntValue = ((Integer) dispatch(iSampleTotalMemory2, objArr2, TotalSentBytesReporter.sampleTotalMemory(), 1454265448, iSampleTotalMemory, -1454265447, iSampleTotalMemory3)).intValue();
        Object[] objArr3 = {size2};
        int iSampleTotalMemory4 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory5 = TotalSentBytesReporter.sampleTotalMemory();
        int iSampleTotalMemory6 = TotalSentBytesReporter.sampleTotalMemory();
        Integer.compare(iIntValue, ((Integer) dispatch(iSampleTotalMemory5, objArr3, TotalSentBytesReporter.sampleTotalMemory(), 1454265448, iSampleTotalMemory4, -1454265447, iSampleTotalMemory6)).intValue());
        throw null;
    }

    /**
     * Keeps, in input order, each size whose width and height are both at or above the minimums
     * and whose height-to-width ratio is at or above the given ratio.
     */
    private static Object filterAtLeast(Object[] objArr) {
        List list = (List) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        int intValue2 = ((Number) objArr[2]).intValue();
        double doubleValue = ((Number) objArr[3]).doubleValue();
        // The result is a new list, so an empty input yields an empty list and the input is never
        // changed.
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        int i = secondaryState;
        int i2 = i & ~0x23 | ~i & 0x23;
        int i3 = (i & 0x23) << 1;
        // This sets primaryState to secondaryState + 35 before the loop, and each pass then sets
        // primaryState to secondaryState + 49.
        primaryState = ((i2 & i3) + (i3 | i2)) % 128;
        while (it.hasNext()) {
            int i4 = secondaryState + 49;
            primaryState = i4 % 128;
            if (i4 % 2 == 0) {
                ((Size) it.next()).getWidth();
                throw null;
            }
            Size size = (Size) it.next();
            // Both minimums are inclusive; with a minimum of 1280x720, 1280x720 passes and
            // 1279x720 does not.
            if (size.getWidth() >= intValue && size.getHeight() >= intValue2) {
                int i5 = primaryState;
                int i6 = i5 & 0x71;
                int i7 = i6 - ~(i5 ^ 0x71 | i6) - 1;
                secondaryState = i7 % 128;
                if (i7 % 2 != 0) {
                    Object[] objArr2 = {size};
                    int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
                    int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
                    int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
                    Double d = (Double) dispatch(iSampleTotalMemory2, objArr2, TotalSentBytesReporter.sampleTotalMemory(), -1102821564, iSampleTotalMemory, 1102821570, iSampleTotalMemory3);
                    throw new ArithmeticException();
                }
                Object[] objArr2 = {size};
                int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
                int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
                int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
                // The ratio bound is also inclusive: with ratio 0.75, 1440x1080 (0.75) is kept and
                // 1920x1080 (0.5625) is not.
                if (((Double) dispatch(iSampleTotalMemory2, objArr2, TotalSentBytesReporter.sampleTotalMemory(), -1102821564, iSampleTotalMemory, 1102821570, iSampleTotalMemory3)).doubleValue() >= doubleValue) {
                    int i8 = primaryState;
                    int i9 = i8 ^ 5;
                    int i10 = (i8 & 5) << 1;
                    int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
                    secondaryState = i11 % 128;
                    // Equals primaryState + 5; when it is even, the size is added and the loop
                    // continues.
                    if (i11 % 2 == 0) {
                        size.getHeight();
                        size.getWidth();
                        Object[] objArr3 = {size};
                        int iSampleTotalMemory4 = TotalSentBytesReporter.sampleTotalMemory();
                        int iSampleTotalMemory5 = TotalSentBytesReporter.sampleTotalMemory();
                        int iSampleTotalMemory6 = TotalSentBytesReporter.sampleTotalMemory();
                        Double d = (Double) dispatch(iSampleTotalMemory5, objArr3, TotalSentBytesReporter.sampleTotalMemory(), -1102821564, iSampleTotalMemory4, 1102821570, iSampleTotalMemory6);
                        // Only sizes that pass all three tests are added here, in iteration order.
                        arrayList.add(size);
                        int i12 = primaryState;
                        int i13 = i12 ^ 0x59;
                        int i14 = (i12 & 0x59 | i13) << 1;
                        int i15 = -i13;
                        secondaryState = (((i14 | i15) << 1) - (i14 ^ i15)) % 128;
                        continue;
                    }
                    size.getHeight();
                    size.getWidth();
                    Object[] objArr3 = {size};
                    int iSampleTotalMemory4 = TotalSentBytesReporter.sampleTotalMemory();
                    int iSampleTotalMemory5 = TotalSentBytesReporter.sampleTotalMemory();
                    int iSampleTotalMemory6 = TotalSentBytesReporter.sampleTotalMemory();
                    Double d = (Double) dispatch(iSampleTotalMemory5, objArr3, TotalSentBytesReporter.sampleTotalMemory(), -1102821564, iSampleTotalMemory4, 1102821570, iSampleTotalMemory6);
                    arrayList.add(size);
                    throw null;
                }
            }
            // A rejected size only advances the counters, with secondaryState set to primaryState
            // + 13, and is not added.
            size.getHeight();
            size.getWidth();
            Object[] objArr2 = {size};
            int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
            Double d = (Double) dispatch(iSampleTotalMemory2, objArr2, TotalSentBytesReporter.sampleTotalMemory(), -1102821564, iSampleTotalMemory, 1102821570, iSampleTotalMemory3);
            int i5 = primaryState;
            secondaryState = (((i5 | 0xd) << 1) - (i5 ^ 0xd)) % 128;
        }
        int i4 = secondaryState;
        int i5 = i4 ^ 0xd;
        int i6 = (i4 & 0xd | i5) << 1;
        int i7 = -i5;
        // This sets primaryState to secondaryState + 13 on exit and returns the list of kept
        // sizes.
        primaryState = ((i6 ^ i7) + ((i6 & i7) << 1)) % 128;
        return arrayList;
    }

    /**
     * Adds the maximums to filterAtLeast's tests: width must lie between the first and third ints,
     * height between the second and fourth, and the ratio must reach the double.
     */
    private static Object filterInRange(Object[] objArr) {
        List list = (List) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        int intValue2 = ((Number) objArr[2]).intValue();
        int intValue3 = ((Number) objArr[3]).intValue();
        int intValue4 = ((Number) objArr[4]).intValue();
        double doubleValue = ((Number) objArr[5]).doubleValue();
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        // This sets secondaryState to primaryState + 63 before the loop, and each pass sets it to
        // primaryState + 73.
        int i = primaryState;
        secondaryState = ((i & 0x3f) + (i | 0x3f)) % 128;
        while (it.hasNext()) {
            int i2 = primaryState;
            int i3 = i2 & 0x49;
            int i4 = i2 ^ 0x49 | i3;
            secondaryState = ((i3 & i4) + (i4 | i3)) % 128;
            Size size = (Size) it.next();
            // All four bounds are inclusive; with bounds 640x480 to 1920x1080 and ratio 0.5,
            // 1280x720 passes (720 / 1280 = 0.5625) while 3840x2160 fails the width maximum.
            if (size.getWidth() >= intValue) {
                primaryState = (secondaryState + 55) % 128;
                if (size.getHeight() >= intValue2) {
                    int i5 = secondaryState;
                    primaryState = (((i5 | 0x78) << 1) - (i5 ^ 0x78) - 1) % 128;
                    if (size.getWidth() <= intValue3) {
                        int i6 = primaryState;
                        int i7 = i6 & 0x1b;
                        int i8 = (i6 ^ 0x1b | i7) << 1;
                        int i9 = -((i6 | 0x1b) & ~i7);
                        int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                        secondaryState = i10 % 128;
                        // Equals primaryState + 27; the height maximum is tested only when this is
                        // even.
                        if (i10 % 2 != 0) {
                            size.getHeight();
                            throw new ArithmeticException();
                        }
                        if (size.getHeight() <= intValue4) {
                            int i11 = primaryState;
                            int i12 = i11 & 0x4b;
                            int i13 = i11 | 0x4b;
                            secondaryState = ((i12 & i13) + (i13 | i12)) % 128;
                            Object[] objArr2 = {size};
                            int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
                            int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
                            int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
                            // The ratio comes from the same case 6 as in filterAtLeast, so a NaN
                            // ratio from a 0x0 size is rejected here too.
                            if (((Double) dispatch(iSampleTotalMemory2, objArr2, TotalSentBytesReporter.sampleTotalMemory(), -1102821564, iSampleTotalMemory, 1102821570, iSampleTotalMemory3)).doubleValue() >= doubleValue) {
                                secondaryState = (primaryState + 83) % 128;
                                size.getHeight();
                                size.getWidth();
                                Object[] objArr3 = {size};
                                int iSampleTotalMemory4 = TotalSentBytesReporter.sampleTotalMemory();
                                int iSampleTotalMemory5 = TotalSentBytesReporter.sampleTotalMemory();
                                int iSampleTotalMemory6 = TotalSentBytesReporter.sampleTotalMemory();
                                Double d = (Double) dispatch(iSampleTotalMemory5, objArr3, TotalSentBytesReporter.sampleTotalMemory(), -1102821564, iSampleTotalMemory4, 1102821570, iSampleTotalMemory6);
                                // Sizes are appended in input order; sorting by area happens
                                // later, in the caller.
                                arrayList.add(size);
                                int i14 = secondaryState;
                                int i15 = i14 ^ 0x3f;
                                int i16 = (i14 & 0x3f | i15) << 1;
                                int i17 = -i15;
                                primaryState = ((i16 & i17) + (i16 | i17)) % 128;
                                continue;
                            }
                        }
                    }
                }
            }
            // Every failing test lands here, where the size is dropped and only the counters are
            // touched.
            size.getHeight();
            size.getWidth();
            Object[] objArr2 = {size};
            int iSampleTotalMemory = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory2 = TotalSentBytesReporter.sampleTotalMemory();
            int iSampleTotalMemory3 = TotalSentBytesReporter.sampleTotalMemory();
            Double d = (Double) dispatch(iSampleTotalMemory2, objArr2, TotalSentBytesReporter.sampleTotalMemory(), -1102821564, iSampleTotalMemory, 1102821570, iSampleTotalMemory3);
            TotalSentBytesReporter.sampleTotalMemory();
        }
        int i2 = secondaryState;
        // Equals secondaryState + 119; the list is returned when this is odd, that is, when
        // secondaryState is even.
        int i3 = ((i2 | 0x77) << 1) - (i2 ^ 0x77);
        primaryState = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return arrayList;
    }
}
