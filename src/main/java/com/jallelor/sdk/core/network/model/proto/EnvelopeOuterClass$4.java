/*
 * Builds the table a switch over GeneratedMessageLite.MethodToInvoke uses, mapping the ordinals of
 * seven constants to case numbers 1 through 7. Each assignment sits in its own labeled block. If a
 * constant is absent from the runtime protobuf library, the resulting NoSuchFieldError skips only
 * that entry and its counter update. Each block that completes adds a constant to one of the two
 * static counters.
 */
package com.jallelor.sdk.core.network.model.proto;

import com.google.protobuf.GeneratedMessageLite;

final class EnvelopeOuterClass$4 {
    /**
     * Sized to the enum's full value count. Ordinals of constants not listed keep the default 0,
     * which matches no case.
     */
    static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke;
    private static int stateFirst;
    private static int stateSecond;

    // Each switch entry is guarded against constants missing at runtime; the counters are shuffled after every entry.
    static {
        stateFirst = 1;
        $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[GeneratedMessageLite.MethodToInvoke.values().length];
        newMutableInstance: {
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break newMutableInstance;
            }
            // stateSecond is still 0 here, so stateFirst becomes 99.
            stateFirst = (stateSecond + 99) % 128;
        }
        newBuilder: {
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break newBuilder;
            }
            int s = stateFirst;
            // Adds 121, so 99 gives 220, stored as 92.
            int t = ((s | 121) << 1) - (s ^ 121);
            stateSecond = t % 128;
            int parity = t % 2;
        }
        buildMessageInfo: {
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break buildMessageInfo;
            }
            int s = stateFirst;
            int low = s & 19;
            int high = s ^ 19 | low;
            // low is a subset of high, and (a & b) + (a | b) equals a + b, so t is s + 19, and 99
            // gives 118.
            int t = (low & high) + (high | low);
            stateSecond = t % 128;
            int parity = t % 2;
        }
        getDefaultInstance: {
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break getDefaultInstance;
            }
            int s = stateFirst;
            int low = s & 11;
            int high = s ^ 11 | low;
            // XOR plus doubled AND is addition, so t is s + 11, and 99 gives 110.
            int t = (low ^ high) + ((high & low) << 1);
            stateSecond = t % 128;
            int parity = t % 2;
        }
        getParser: {
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
                break getParser;
            }
            int s = stateSecond;
            int low = s & 111;
            // Adds 111 to stateSecond and writes the sum to stateFirst, so 110 gives 221, stored
            // as 93.
            int t = ((s ^ 111 | low) << 1) - ~-((s | 111) & ~low) - 1;
            stateFirst = t % 128;
            int parity = t % 2;
        }
        getMemoizedIsInitialized: {
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
                break getMemoizedIsInitialized;
            }
            int s = stateFirst;
            int shifted = (s | 51) << 1;
            int neg = -(s & ~51 | ~s & 51);
            // Doubled s | 51 minus s ^ 51 equals s + 51, so 93 gives 144, stored as 16.
            int t = (shifted & neg) + (neg | shifted);
            stateSecond = t % 128;
            int parity = t % 2;
        }
        setMemoizedIsInitialized: {
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
                break setMemoizedIsInitialized;
            }
            int s = stateFirst;
            int x = s ^ 19;
            int y = (s & 19) << 1;
            // t is s + 19, here 93 + 19 = 112. stateFirst starts odd and receives only even
            // stateSecond plus 99 or 111. stateSecond receives only odd stateFirst plus an odd
            // constant. So this sum is even whichever entries were skipped.
            int t = (x ^ y) + ((y & x) << 1);
            stateSecond = t % 128;
            if (t % 2 != 0) {
                throw new ArithmeticException();
            }
        }
    }
}
