/*
 * Inverse 5/3 reversible integer lifting wavelet, as the toString label says: it rebuilds an
 * interleaved signal from two subband arrays using only integer adds and shifts, so each step
 * undoes its forward counterpart exactly. Both methods write every outStep-th entry of output
 * starting at outOffset. Each first undoes the update step on one set of slots, subtracting a
 * rounded quarter of the neighbours, then undoes the prediction on the other set, adding half of
 * the slots just rebuilt. synthesizeHigh updates the odd slots from oddSignal, synthesizeLow the
 * even slots from evenSignal.
 */
package unnamed;

public final class getScreenName extends setShouldRequireSharpImage {
    @Override
    public final boolean isReversible() {
        return true;
    }

    @Override
    public final void synthesizeHigh(int[] oddSignal, int oddOffset, int oddLength, int[] evenSignal, int evenOffset, int evenLength, int[] output, int outOffset, int outStep) {
        // Output slot j sits at outOffset + j*outStep; odd slots are rebuilt first, then even
        // slots from their rebuilt odd neighbours.
        int length = oddLength + evenLength;
        int doubleStep = outStep << 1;
        int firstOdd = outOffset + outStep;
        int evenIndex = evenOffset;
        int position = firstOdd;
        int last = length - 1;
        // Interior odd slot: the oddSignal value minus the rounded quarter of the two surrounding
        // evenSignal values; + binds tighter than >>, so this is (left + right + 2) >> 2.
        for (int k = 1; k < last; k += 2) {
            int odd = oddSignal[oddOffset];
            int left = evenSignal[evenIndex];
            evenIndex++;
            output[position] = odd - (left + evenSignal[evenIndex] + 2 >> 2);
            oddOffset++;
            position += doubleStep;
        }
        // With an even length the last slot is odd and has only a left neighbour, which is counted
        // twice as a mirror: (2*e + 2) >> 2.
        if (length > 1 && length % 2 == 0) {
            output[position] = oddSignal[oddOffset] - ((evenSignal[evenIndex] << 1) + 2 >> 2);
        }
        // Slot 0 has one odd neighbour, whose mirrored pair halves back to that neighbour; a
        // one-sample signal just halves the evenSignal value. With oddSignal {10,20} and
        // evenSignal {4,8}: slot 1 = 10-3 = 7, slot 3 = 20-4 = 16, slot 0 = 4+7 = 11, slot 2 =
        // 8+(23>>1) = 19.
        if (length > 1) {
            output[outOffset] = evenSignal[evenOffset] + output[firstOdd];
        } else {
            output[outOffset] = evenSignal[evenOffset] >> 1;
        }
        int evenPosition = evenOffset + 1;
        int outIndex = outOffset + doubleStep;
        for (int k = 2; k < last; k += 2) {
            output[outIndex] = evenSignal[evenPosition] + (output[outIndex - outStep] + output[outIndex + outStep] >> 1);
            evenPosition++;
            outIndex += doubleStep;
        }
        // With an odd length the last slot is even and adds its single left neighbour.
        if (length % 2 == 1 && length > 1) {
            output[outIndex] = evenSignal[evenPosition] + output[outIndex - outStep];
        }
    }

    @Override
    public final String toString() {
        return "w5x3 (lifting)";
    }

    /**
     * evenSignal is always read from index 0, while oddSignal starts at oddOffset.
     */
    @Override
    public final void synthesizeLow(int[] evenSignal, int evenLength, int[] oddSignal, int oddOffset, int oddLength, int[] output, int outOffset, int outStep) {
        int length = evenLength + oddLength;
        int doubleStep = outStep << 1;
        // Slot 0 subtracts its mirrored odd neighbour, (2*o + 2) >> 2, written here as (o + 1) >>
        // 1; a single sample is copied unchanged.
        if (length > 1) {
            output[outOffset] = evenSignal[0] - (oddSignal[oddOffset] + 1 >> 1);
        } else {
            output[outOffset] = evenSignal[0];
        }
        int oddIndex = oddOffset + 1;
        int outIndex = outOffset + doubleStep;
        int evenIndex = 1;
        int last = length - 1;
        // Interior even slots subtract the rounded quarter of the odd values on either side.
        for (int k = 2; k < last; k += 2) {
            output[outIndex] = evenSignal[evenIndex] - (oddSignal[oddIndex - 1] + oddSignal[oddIndex] + 2 >> 2);
            evenIndex++;
            oddIndex++;
            outIndex += doubleStep;
        }
        int parity = length % 2;
        // An odd length of 3 or more ends on an even slot with only a left odd neighbour, which is
        // doubled.
        if (parity == 1 && length > 2) {
            output[outIndex] = evenSignal[evenIndex] - ((oddSignal[oddIndex - 1] << 1) + 2 >> 2);
        }
        int position = outOffset + outStep;
        // Odd slots then add half the sum of their rebuilt even neighbours, and an even length
        // ends on an odd slot that adds its single left neighbour. With evenSignal {5,9} and
        // oddSignal {2,6}: slot 0 = 5-1 = 4, slot 2 = 9-2 = 7, slot 1 = 2+5 = 7, slot 3 = 6+7 =
        // 13.
        for (int k = 1; k < last; k += 2) {
            output[position] = oddSignal[oddOffset] + (output[position - outStep] + output[position + outStep] >> 1);
            oddOffset++;
            position += doubleStep;
        }
        if (parity == 0 && length > 1) {
            output[position] = oddSignal[oddOffset] + output[position - outStep];
        }
    }
}
