/*
 * Decodes binary decisions from a byte stream with an adaptive arithmetic decoder: init primes the
 * code register, decodeBit returns one bit per call for one of 19 contexts and updates that
 * context's state, and decodeTerminate tests for a closing decision. The interval width lives in
 * range, which every decodeBit call leaves at 32768 or more by doubling it together with the code
 * register. fillBuffer supplies eight fresh bits, or seven after a 0xFF byte, whenever bitsLeft
 * reaches zero. Context states index four shared 47-entry tables that give the width to subtract,
 * the next state after each outcome, and whether the mps bit flips.
 */
package unnamed;

public final class NFCWithVIZFlowInterface {
    /**
     * Byte source; each read() result is masked to 0..255.
     */
    getManualInputMode input;

    /**
     * Current table state of each of the 19 contexts, copied from the constructor's array.
     */
    int[] states;
    /**
     * Per-context bit returned on the mps outcomes; it flips only in states whose switch flag is
     * 1.
     */
    int[] mps;
    /**
     * The caller's array, kept by reference; decoding changes only the copy in states.
     */
    final int[] data;

    /**
     * The given array must hold at least 19 entries and only the first 19 are copied; init()
     * consumes the first input bytes during construction.
     */
    public NFCWithVIZFlowInterface(getManualInputMode input, int[] states) {
        this.input = input;
        this.states = new int[19];
        mps = new int[19];
        data = states;
        init();
        System.arraycopy(states, 0, this.states, 0, this.states.length);
        VIZFlowInterface.fill(mps, 0);
    }

    // Decodes one binary decision using the adaptive state of the given context.
    public final int decodeBit(int ctx) {
        int bit;
        // t is the table width of the context's state; range is cut to q = range - t and the
        // code's top 16 bits, compared with q, pick the lower or upper part.
        int st = states[ctx];
        int t = rangeTable[st];
        int q = range - t;
        range = q;
        // Lower part: while q is still 32768 or more no renormalization is needed, so the mps bit
        // is returned and the state stays as it was.
        if ((code >>> 16) < q) {
            if (q >= 32768) {
                return mps[ctx];
            }
            // If q is at least t the mps bit wins and one doubling suffices, since q + t was at
            // least 32768; otherwise the outcome swaps. Example from range 32768 in state 0: t =
            // 22017 and q = 10751 < t, so the opposite bit comes out, mps flips, the state moves
            // to 1, and two doublings give range 43004.
            if (q >= t) {
                bit = mps[ctx];
                states[ctx] = nextStateMps[st];
                if (bitsLeft == 0) {
                    fillBuffer();
                }
                q <<= 1;
                code <<= 1;
                bitsLeft--;
            } else {
                bit = 1 - mps[ctx];
                // The mps bit flips only in states 0, 6 and 14, the only ones whose switch flag is
                // 1.
                if (switchFlags[st] == 1) {
                    mps[ctx] = bit;
                }
                states[ctx] = nextStateLps[st];
                // Renormalization doubles width and code together, pulling a fresh byte whenever
                // bitsLeft hits zero, until the width reaches 32768.
                do {
                    if (bitsLeft == 0) {
                        fillBuffer();
                    }
                    q <<= 1;
                    code <<= 1;
                    bitsLeft--;
                } while (q < 32768);
            }
            range = q;
            return bit;
        } else {
            // Upper part: the code drops by q and the width becomes t, with the outcome swapping
            // when t is the smaller side. From range 32768 in state 0, q = 10751 < t = 22017, so
            // the mps bit comes out, the state moves to nextStateMps[0] = 1 and range becomes 2 *
            // 22017 = 44034.
            code -= q << 16;
            if (q < t) {
                bit = mps[ctx];
                states[ctx] = nextStateMps[st];
                if (bitsLeft == 0) {
                    fillBuffer();
                }
                q = t << 1;
                code <<= 1;
                bitsLeft--;
            } else {
                bit = 1 - mps[ctx];
                if (switchFlags[st] == 1) {
                    mps[ctx] = bit;
                }
                states[ctx] = nextStateLps[st];
                do {
                    if (bitsLeft == 0) {
                        fillBuffer();
                    }
                    t <<= 1;
                    code <<= 1;
                    bitsLeft--;
                } while (t < 32768);
                q = t;
            }
            range = q;
            return bit;
        }
    }

    /**
     * Before input ends it returns true at once unless the last byte was 0xFF with no bits left;
     * then the next byte is read and one of 143 or less also gives true. Otherwise it decodes a
     * decision of width 32768 >> (bitsLeft - 1), e.g. 256 with bitsLeft 8: the lower part returns
     * true, the upper part renormalizes and returns false. After input has ended, one remaining
     * bit returns false directly.
     */
    public final boolean decodeTerminate() {
        if (lastByte != 255 && !endOfInput) {
            return true;
        }
        if (bitsLeft != 0 && !endOfInput) {
            return true;
        }
        if (bitsLeft == 1) {
            return false;
        }
        if (bitsLeft == 0) {
            if (!endOfInput) {
                lastByte = input.read() & 0xFF;
                if (lastByte <= 143) {
                    return true;
                }
            }
            bitsLeft = 8;
        }
        int t = 32768 >> (bitsLeft - 1);
        int test = range - t;
        range = test;
        if ((code >>> 16) < test) {
            return true;
        } else {
            code -= test << 16;
            range = t;
            do {
                if (bitsLeft == 0) {
                    fillBuffer();
                }
                range <<= 1;
                code <<= 1;
                bitsLeft--;
            } while (range < 32768);
            return false;
        }
    }

    // Reads the next input byte into the code register; a byte above 143 after 0xFF marks the end.
    private void fillBuffer() {
        // After input has ended no byte is read and bitsLeft is just reset to 8, so later shifts
        // bring in zero bits.
        if (!endOfInput) {
            if (lastByte == 255) {
                lastByte = input.read() & 0xFF;
                if (lastByte > 143) {
                    endOfInput = true;
                    bitsLeft = 8;
                    return;
                }
                // After a 0xFF the byte is added shifted by 9 instead of 8 and only 7 bits are
                // counted as available.
                code += 65024 - (lastByte << 9);
                bitsLeft = 7;
            } else {
                lastByte = input.read() & 0xFF;
                // The byte enters complemented: 65280 - (b << 8) equals (255 - b) << 8, e.g. b =
                // 0x12 adds 0xED00.
                code += 65280 - (lastByte << 8);
                bitsLeft = 8;
                return;
            }
        } else {
            bitsLeft = 8;
        }
    }

    /**
     * Set once a byte above 143 follows a 0xFF; from then on no bytes are read.
     */
    private boolean endOfInput;
    /**
     * Complemented input bits; the top 16 are compared with the width.
     */
    private int code;
    /**
     * Most recent byte read, kept to detect 0xFF.
     */
    private int lastByte;
    private int range;
    /**
     * Bits left in the current byte before fillBuffer is needed.
     */
    private int bitsLeft;

    /**
     * The first byte goes complemented into bits 16 to 23, fillBuffer adds the next, and a shift
     * by 7 aligns the code, leaving bitsLeft at 1 after an ordinary second byte; the width starts
     * at 32768.
     */
    final void init() {
        endOfInput = false;
        lastByte = input.read() & 0xFF;
        code = (lastByte ^ 255) << 16;
        fillBuffer();
        code <<= 7;
        bitsLeft = bitsLeft - 7;
        range = 32768;
    }

    /**
     * Each table has 47 entries indexed by context state: rangeTable gives the width t,
     * nextStateMps and nextStateLps the next state for the mps outcome and the other one, and
     * switchFlags whether mps flips; every next-state value stays within 0 to 46.
     */
    private static int[] rangeTable = new int[]{22017, 13313, 6145, 2753, 1313, 545, 22017, 21505, 18433, 14337, 12289, 9217, 7169, 5633, 22017, 21505, 20737, 18433, 14337, 13313, 12289, 10241, 9217, 8705, 7169, 6145, 5633, 5121, 4609, 4353, 2753, 2497, 2209, 1313, 1089, 673, 545, 321, 273, 133, 73, 37, 21, 9, 5, 1, 22017};
    private static int[] nextStateMps = new int[]{1, 2, 3, 4, 5, 38, 7, 8, 9, 10, 11, 12, 13, 29, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 45, 46};
    private static int[] nextStateLps = new int[]{1, 6, 9, 12, 29, 33, 6, 14, 14, 14, 17, 18, 20, 21, 14, 14, 15, 16, 17, 18, 19, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 46};
    private static int[] switchFlags = new int[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
}
