package unnamed;

public final class StateInitializer {
    // Seeds a 4-word state from a 64-bit value built from the two ints.
    static long[] initState(int seedHi, int seedLo) {
        long[] state = new long[4];
        // The masks stop a negative seedLo from sign-extending over the high half. For example,
        // seedLo = -1 fills only bits 0 to 31.
        state[0] = ((seedHi & 4294967295L) << 32) | (seedLo & 4294967295L);
        for (int i = 1; i < state.length; i++) {
            // The arithmetic shift and multiply wrap modulo 2^64.
            state[i] = (1812433253L * (state[i - 1] ^ (state[i - 1] >> 30))) + i;
        }
        return state;
    }
}
