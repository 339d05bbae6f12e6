package com.jallelor.sdk.core.network.model.proto;

import android.os.Process;
import android.os.SystemClock;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Struct;
import com.jallelor.sdk.core.state.StateSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ClientStartOuterClass {

    public static int startTimeCalls = 0;
    public static int cachedStartTime = 0;

    // Re-reads the process start time only once every 6710259 calls
    public static int readStartElapsedTime() {
        if (startTimeCalls++ % 6710259 != 0) {
            return cachedStartTime;
        }
        cachedStartTime = (int) Process.getStartElapsedRealtime();
        return cachedStartTime;
    }

    public static final class ClientStart extends
            GeneratedMessageLite<ClientStart, ClientStart.Builder> implements
            ClientStartOrBuilder {
        public static final class SeedSource {
            public static int nextSeed() {
                return readStartElapsedTime();
            }
        }

        private static int stateA = 1;

        private static int stateB;

        private static int stateC;

        private static int stateD;
        private static volatile Parser<ClientStart> PARSER;
        public static final int PAYLOAD_FIELD_NUMBER = 1;
        private static final ClientStart DEFAULT_INSTANCE;
        private int bitField0_;
        private Struct payload_;

        static {
            stateD = 1;
            ClientStart clientStart = new ClientStart();
            DEFAULT_INSTANCE = clientStart;
            GeneratedMessageLite.registerDefaultInstance(ClientStart.class, clientStart);
            int outerState = stateC + 111;
            stateD = outerState % 128;
            if (outerState % 2 == 0) {
                throw null;
            }
        }

        private ClientStart() {
        }

        public final boolean hasPayload() {
            int current = stateA;
            int sum = current + 89;
            int next = sum % 128;
            stateB = next;
            if (sum % 2 == 0 && (this.bitField0_ & 1) != 0) {
                int check = (current & 0x5f) + (current | 0x5f);
                stateB = check % 128;
                if (check % 2 != 0) {
                    throw null;
                }
                return true;
            }
            int check = (next & ~0x17 | ~next & 0x17) + ((next & 0x17) << 1);
            stateA = check % 128;
            if (check % 2 == 0) {
                throw new ArithmeticException();
            }
            return false;
        }

        public final Struct getPayload() {
            int current = stateA;
            int sum = -2 - ~(current + 70);
            int next = sum % 128;
            stateB = next;
            if (sum % 2 != 0) {
                throw null;
            }
            Struct struct = this.payload_;
            if (struct == null) {
                int flipped = next ^ 0x53;
                stateA = (((next & 0x53 | flipped) << 1) - flipped) % 128;
                Struct defaultInstance = Struct.getDefaultInstance();
                int later = stateB;
                int laterFlipped = later ^ 0x43;
                int doubled = (later & 0x43 | laterFlipped) << 1;
                int negated = -laterFlipped;
                stateA = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
                return defaultInstance;
            }
            int common = current & 0x67;
            int total = common + (current ^ 0x67 | common);
            stateB = total % 128;
            if (total % 2 != 0) {
                throw new ArithmeticException();
            }
            return struct;
        }

        private void setPayload(Struct struct) {
            int current = stateA;
            stateB = (((current | 0x34) << 1) - (current ^ 0x34) - 1) % 128;
            this.payload_ = struct;
            this.bitField0_ |= 1;
            int value = StateSource.readValue();
            int inverted = ~value;
            int widened = inverted ^ 0xdc79df72 | inverted & 0xdc79df72;
            int notWidened = ~widened;
            int cleared = (widened | notWidened) & notWidened;
            int common = cleared & 0x3060005;
            int exclusive = (cleared | 0x3060005) & ~common;
            int scaled = (exclusive ^ common | exclusive & common) * -712;
            int offset = ((scaled | 0x98da738f) << 1) - (scaled ^ 0x98da738f);
            int masked = inverted | 0x68817eba;
            int selected = 0x2386208d & masked | ~masked & 0xdc79df72;
            int overlap = masked & 0xdc79df72;
            int joined = overlap ^ selected | overlap & selected;
            int notJoined = ~joined;
            int reduced = (joined | notJoined) & notJoined;
            int flipped = value ^ 0xdf7fdf77;
            int kept = 0xdf7fdf77 & value;
            int negatedUnion = ~(kept ^ flipped | kept & flipped);
            int weighted = (~reduced & negatedUnion | ~negatedUnion & reduced | reduced & negatedUnion) * -712;
            int partial = (offset & weighted) + (weighted | offset);
            int narrowed = (value | inverted) & inverted;
            int narrowedCommon = narrowed & 0xdc79df72;
            int narrowedRest = (narrowed | 0xdc79df72) & ~narrowedCommon;
            int narrowedNot = ~(narrowedRest ^ narrowedCommon | narrowedRest & narrowedCommon);
            int narrowedMask = narrowedNot & 0x68817eba;
            int positive = ((narrowedNot | 0x68817eba) & ~narrowedMask | narrowedMask) * 712;
            int shared = partial & positive;
            int leftDoubled = (partial ^ positive | shared) << 1;
            int leftNegated = -((positive | partial) & ~shared);
            int secondValue = StateSource.readValue();
            int secondInverted = ~secondValue;
            int first = ~(0x816268d2 ^ secondInverted | secondInverted & 0x816268d2);
            int second = secondInverted & 0x7e9ff72d | 0x816008d2 & secondValue;
            int secondKept = 0x7e9ff72d & secondValue;
            int secondJoined = secondKept ^ second | secondKept & second;
            int secondNot = ~secondJoined;
            int secondReduced = (secondJoined | secondNot) & secondNot;
            int secondXor = ~secondReduced & first | ~first & secondReduced;
            int secondAnd = first & secondReduced;
            int secondScaled = (secondAnd ^ secondXor | secondAnd & secondXor) * -831;
            int secondCommon = secondScaled & 0xcaa99302;
            int thirdKept = secondValue & 0xe7fe6ad3;
            int thirdRest = (0xe7fe6ad3 | secondValue) & ~thirdKept;
            int thirdJoined = thirdRest ^ thirdKept | thirdRest & thirdKept;
            int thirdNot = ~thirdJoined;
            int rightPartial = -2 - ~(secondCommon - ~(secondScaled ^ 0xcaa99302 | secondCommon) - 1
                    - ~((thirdNot & (thirdJoined | thirdNot)) * -1662));
            int fourthNot = ~(secondInverted & 0x99619dfe | secondInverted ^ 0x99619dfe);
            int fourthMixed = secondInverted & 0x669e6201 | 0x99619dfe & secondValue;
            int fourthKept = secondValue & 0x669e6201;
            int fourthJoined = fourthMixed ^ fourthKept | fourthMixed & fourthKept;
            int fourthJoinedNot = ~fourthJoined;
            int fourthReduced = (fourthJoined | fourthJoinedNot) & fourthJoinedNot;
            int fourthXor = fourthNot ^ fourthReduced;
            int fourthAnd = fourthReduced & fourthNot;
            int fourthUnion = fourthAnd ^ fourthXor | fourthAnd & fourthXor;
            int fifthJoined = secondValue ^ 0x7e9d972d | secondValue & 0x7e9d972d;
            int fifthNot = ~fifthJoined;
            int fifthReduced = (fifthJoined | fifthNot) & fifthNot;
            int fifthXor = ~fifthReduced & fourthUnion | ~fourthUnion & fifthReduced;
            int fifthAnd = fifthReduced & fourthUnion;
            int rightTerm = -~((fifthAnd ^ fifthXor | fifthAnd & fifthXor) * 831);
            int right = (rightPartial ^ rightTerm) + ((rightTerm & rightPartial) << 1);
            if (((leftDoubled | leftNegated) << 1) - (leftNegated ^ leftDoubled) <= ~right + (right << 1)) {
                throw null;
            }
        }

        private void mergePayload(Struct struct) {
            int current = stateA;
            int flipped = current ^ 0x21;
            int doubled = (current & 0x21 | flipped) << 1;
            int negated = -flipped;
            stateB = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            Struct existing = this.payload_;
            if (existing != null) {
                int sum = (current & 0xf) + (current | 0xf);
                stateB = sum % 128;
                if (sum % 2 != 0) {
                    Struct.getDefaultInstance();
                    throw null;
                }
                if (existing != Struct.getDefaultInstance()) {
                    int later = stateB;
                    int exclusive = later & ~0x39 | ~later & 0x39;
                    int carry = (later & 0x39) << 1;
                    int total = ((exclusive | carry) << 1) - (carry ^ exclusive);
                    stateA = total % 128;
                    if (total % 2 == 0) {
                        this.payload_ = Struct.newBuilder(this.payload_).mergeFrom(struct).buildPartial();
                        throw new ArithmeticException();
                    }
                    this.payload_ = Struct.newBuilder(this.payload_).mergeFrom(struct).buildPartial();
                    int last = stateB;
                    int lastExclusive = last & ~1 | ~last & 1;
                    int lastCarry = (last & 1) << 1;
                    stateA = ((lastExclusive ^ lastCarry) + ((lastCarry & lastExclusive) << 1)) % 128;
                } else {
                    this.payload_ = struct;
                    stateA = (stateB + 27) % 128;
                }
            } else {
                this.payload_ = struct;
                stateA = (stateB + 27) % 128;
            }
            this.bitField0_ |= 1;
            int closing = -2 - ~(stateB + 108);
            stateA = closing % 128;
            if (closing % 2 == 0) {
                throw null;
            }
        }

        private void clearPayload() {
            int current = stateA;
            int doubled = (current ^ 0x21 | current & 0x21) << 1;
            int negated = -(current & ~0x21 | ~current & 0x21);
            int next = stateB = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            this.payload_ = null;
            this.bitField0_ &= -2;
            stateA = (next + 3) % 128;
        }

        public static ClientStart parseFrom(ByteBuffer byteBuffer)
                throws InvalidProtocolBufferException {
            int current = stateB;
            int sum = (current & ~0x1f | ~current & 0x1f) + ((current & 0x1f) << 1);
            stateA = sum % 128;
            ClientStart clientStart = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            if (sum % 2 == 0) {
                throw null;
            }
            return clientStart;
        }

        public static ClientStart parseFrom(
                ByteBuffer byteBuffer,
                ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            stateB = (stateA + 83) % 128;
            ClientStart clientStart = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
            int sum = stateA + 99;
            stateB = sum % 128;
            if (sum % 2 != 0) {
                throw null;
            }
            return clientStart;
        }

        public static ClientStart parseFrom(ByteString byteString)
                throws InvalidProtocolBufferException {
            int current = stateB;
            int doubled = (current ^ 0x4b | current & 0x4b) << 1;
            int negated = -(current & ~0x4b | ~current & 0x4b);
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            stateA = sum % 128;
            int parity = sum % 2;
            ClientStart clientStart = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            if (parity == 0) {
                throw null;
            }
            int later = stateB;
            int common = later & 0x69;
            int total = ((later ^ 0x69 | common) << 1) - ((later | 0x69) & ~common);
            stateA = total % 128;
            if (total % 2 == 0) {
                throw new ArithmeticException();
            }
            return clientStart;
        }

        public static ClientStart parseFrom(
                ByteString byteString,
                ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            int current = stateA;
            int common = current & 0x3d;
            int sum = ((current | 0x3d) & ~common) + (common << 1);
            stateB = sum % 128;
            ClientStart clientStart = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            if (sum % 2 != 0) {
                throw new ArithmeticException();
            }
            return clientStart;
        }

        public static ClientStart parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            int current = stateB;
            int sum = ((current ^ 0x55 | current & 0x55) << 1) - ~-(current & ~0x55 | ~current & 0x55) - 1;
            stateA = sum % 128;
            int parity = sum % 2;
            ClientStart clientStart = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
            if (parity == 0) {
                throw null;
            }
            int later = stateB;
            stateA = ((later & 0x3f) + (later | 0x3f)) % 128;
            return clientStart;
        }

        public static ClientStart parseFrom(
                byte[] bArr,
                ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            int current = stateA;
            int common = current & 1;
            int sum = ((current | 1) & ~common) + (common << 1);
            stateB = sum % 128;
            ClientStart clientStart = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
            if (sum % 2 != 0) {
                throw null;
            }
            return clientStart;
        }

        public static ClientStart parseFrom(InputStream inputStream) throws IOException {
            stateB = (stateA + 23) % 128;
            ClientStart clientStart = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            int later = stateA;
            stateB = (((later | 0x46) << 1) - (later ^ 0x46) - 1) % 128;
            return clientStart;
        }

        public static ClientStart parseFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            int current = stateB;
            int common = current & 0x75;
            stateA = (((current ^ 0x75 | common) << 1) - ~-((current | 0x75) & ~common) - 1) % 128;
            ClientStart clientStart = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            int later = stateB;
            int doubled = (later ^ 0x3d | later & 0x3d) << 1;
            int negated = -(later & ~0x3d | ~later & 0x3d);
            int total = ((doubled | negated) << 1) - (negated ^ doubled);
            stateA = total % 128;
            if (total % 2 == 0) {
                throw null;
            }
            return clientStart;
        }

        public static ClientStart parseDelimitedFrom(InputStream inputStream) throws IOException {
            int current = stateA;
            int union = current | 0x49;
            int sum = (union << 1) - (~(current & 0x49) & union);
            stateB = sum % 128;
            ClientStart clientStart = parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            if (sum % 2 != 0) {
                throw new ArithmeticException();
            }
            int later = stateA;
            int flipped = later ^ 0x79;
            int total = ((later & 0x79 | flipped) << 1) - ~-flipped - 1;
            stateB = total % 128;
            if (total % 2 != 0) {
                throw null;
            }
            return clientStart;
        }

        public static ClientStart parseDelimitedFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            int current = stateA;
            int sum = (current & 0x49) + (current | 0x49);
            stateB = sum % 128;
            ClientStart clientStart = parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            if (sum % 2 != 0) {
                throw new ArithmeticException();
            }
            return clientStart;
        }

        public static ClientStart parseFrom(CodedInputStream codedInputStream)
                throws IOException {
            StateSource.readValue();
            StateSource.readValue();
            ClientStart clientStart = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            int later = stateA;
            int exclusive = later & ~0x1b | ~later & 0x1b;
            int carry = (later & 0x1b) << 1;
            stateB = ((exclusive ^ carry) + ((carry & exclusive) << 1)) % 128;
            return clientStart;
        }

        public static ClientStart parseFrom(
                CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            int current = stateB;
            stateA = ((current ^ 0x21) + ((current & 0x21) << 1)) % 128;
            ClientStart clientStart = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            int later = stateA;
            int exclusive = later & ~0xd | ~later & 0xd;
            int carry = (later & 0xd) << 1;
            stateB = ((exclusive & carry) + (carry | exclusive)) % 128;
            return clientStart;
        }

        public static Builder newBuilder() {
            int current = stateA;
            int common = current & 0x73;
            stateB = (((current | 0x73) & ~common) + (common << 1)) % 128;
            Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder();
            int later = stateA;
            int laterCommon = later & 0x19;
            int union = later ^ 0x19 | laterCommon;
            int total = (laterCommon & union) + (union | laterCommon);
            stateB = total % 128;
            if (total % 2 != 0) {
                throw new ArithmeticException();
            }
            return builder;
        }

        public static Builder newBuilder(ClientStart clientStart) {
            int current = stateA;
            int exclusive = current & ~0x57 | ~current & 0x57;
            int carry = (current & 0x57) << 1;
            stateB = ((exclusive & carry) + (carry | exclusive)) % 128;
            Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder(clientStart);
            int later = stateA;
            int total = ((later | 0x71) << 1) - (later ^ 0x71);
            stateB = total % 128;
            if (total % 2 != 0) {
                throw null;
            }
            return builder;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<ClientStart, Builder> implements
                ClientStartOrBuilder {
            private static int builderStateA = 1;
            private static int builderStateB;
            public static int cachedUptime;
            public static int uptimeCalls;

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setPayload(Struct struct) {
                int current = builderStateB;
                builderStateA = ((current & 0x5f) + (current | 0x5f)) % 128;
                copyOnWrite();
                this.instance.setPayload(struct);
                int later = builderStateB;
                int common = later & 0x2b;
                builderStateA = (common + (later ^ 0x2b | common)) % 128;
                return this;
            }

            // Re-reads the uptime only once every 7474325 calls
            public static int readUptime() {
                if (uptimeCalls++ % 7474325 != 0) {
                    return cachedUptime;
                }
                cachedUptime = (int) SystemClock.uptimeMillis();
                return cachedUptime;
            }
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke methodToInvoke,
                Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ClientStart();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "payload_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ClientStart> parser = PARSER;
                    if (parser == null) {
                        synchronized (ClientStart.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<ClientStart>(
                                        DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * @return The defaultInstance of this type.
         */
        public static ClientStart getDefaultInstance() {
            int current = stateA;
            int common = current & 0x79;
            int next = (((current | 0x79) & ~common) + (common << 1)) % 128;
            stateB = next;
            ClientStart clientStart = DEFAULT_INSTANCE;
            int total = (next ^ 0x5a) + ((next & 0x5a) << 1);
            stateA = (~total + (total << 1)) % 128;
            return clientStart;
        }

        public static Parser<ClientStart> parser() {
            int current = stateB;
            stateA = ((current & ~0x67 | ~current & 0x67) - ~((current & 0x67) << 1) - 1) % 128;
            Parser<ClientStart> parserForType = DEFAULT_INSTANCE.getParserForType();
            int later = stateB;
            stateA = (((later | 0x11) << 1) - (later ^ 0x11)) % 128;
            return parserForType;
        }
    }
}
