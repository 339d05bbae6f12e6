package com.jallelor.sdk.core.network.model.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Struct;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ClientLuxOuterClass {
    // System readings that the integer-keyed calls take as filler arguments.
    public static int nextInt() {
        return android.os.Process.myTid();
    }

    public static int opaqueValue() {
        return android.os.Process.myPid();
    }

    public static int nextKey() {
        return (int) android.os.SystemClock.uptimeMillis();
    }

    public static int callCounter;
    public static int cachedCpuTime;

    // Refreshes the cached CPU time once every 5069291 calls.
    public static int sampleCpuTime() {
        int i = callCounter; callCounter = i + 1;
        if (i % 5069291 == 0) cachedCpuTime = (int) android.os.Process.getElapsedCpuTime();
        return cachedCpuTime;
    }

    public static final class ClientLux extends GeneratedMessageLite<ClientLux, ClientLux.ClientLuxBuilder> implements ClientLuxMessageOrBuilder {
        // Bookkeeping counters; some methods abort when they reach a given parity.
        private static int stateIndex = 1, stateSeed = 0, stateCursor = 0, stateMarker;
        private int bitField0_;
        public static final int PAYLOAD_FIELD_NUMBER = 1;
        private static final ClientLux DEFAULT_INSTANCE;
        private Struct payload_;
        private static volatile Parser<ClientLux> PARSER;

        private ClientLux() {
        }

        static ClientLux defaultInstanceForBuilder() {
            int next = stateIndex + 11;
            stateCursor = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            ClientLux clientLux = DEFAULT_INSTANCE;
            stateCursor = (stateIndex + 37) % 128;
            return clientLux;
        }

        static void setPayloadOf(ClientLux clientLux, Struct struct) {
            stateIndex = (stateCursor + 77) % 128;
            clientLux.setPayload(struct);
            int next = stateIndex + 103;
            stateCursor = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }

        static void mergePayloadOf(ClientLux clientLux, Struct struct) {
            stateIndex = (stateCursor + 65) % 128;
            clientLux.mergePayload(struct);
            int next = stateCursor + 9;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
        }

        static void clearPayloadOf(ClientLux clientLux) {
            int next = stateIndex + 121;
            stateCursor = next % 128;
            clientLux.clearPayload();
            if (next % 2 != 0) {
                throw new ArithmeticException();
            }
        }

        public final boolean hasPayload() {
            int cursor = stateCursor;
            int next = (cursor + 113) % 128;
            stateIndex = next;
            if ((this.bitField0_ & 1) != 0) {
                stateIndex = (cursor + 81) % 128;
                return true;
            }
            stateCursor = (next + 83) % 128;
            return false;
        }

        public final Struct getPayload() {
            int index = stateIndex;
            int cursor = (index + 13) % 128;
            stateCursor = cursor;
            Struct struct = this.payload_;
            if (struct == null) {
                int next = index + 5;
                stateCursor = next % 128;
                if (next % 2 != 0) {
                    Struct.getDefaultInstance();
                    throw null;
                }
                Struct defaultInstance = Struct.getDefaultInstance();
                int after = stateIndex + 57;
                stateCursor = after % 128;
                if (after % 2 != 0) {
                    throw null;
                }
                return defaultInstance;
            }
            int next = cursor + 123;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                throw new ArithmeticException();
            }
            return struct;
        }

        private void setPayload(Struct struct) {
            int index = stateIndex;
            int next = index + 51;
            stateCursor = next % 128;
            int bitField;
            if (next % 2 != 0) {
                this.payload_ = struct;
                bitField = this.bitField0_;
            } else {
                this.payload_ = struct;
                bitField = this.bitField0_ | 1;
            }
            this.bitField0_ = bitField;
            stateCursor = (index + 23) % 128;
        }

        private void mergePayload(Struct struct) {
            int cursor = (stateIndex + 85) % 128;
            stateCursor = cursor;
            Struct struct2 = this.payload_;
            merge:
            {
                if (struct2 != null) {
                    stateIndex = (cursor + 7) % 128;
                    if (struct2 != Struct.getDefaultInstance()) {
                        stateCursor = (stateIndex + 43) % 128;
                        this.payload_ = Struct.newBuilder(this.payload_).mergeFrom(struct).buildPartial();
                        stateIndex = (stateCursor + 63) % 128;
                        break merge;
                    }
                }
                this.payload_ = struct;
                stateCursor = (stateIndex + 53) % 128;
            }
            this.bitField0_ |= 1;
            stateCursor = (stateIndex + 77) % 128;
        }

        private void clearPayload() {
            int next = stateCursor + 71;
            int index = next % 128;
            stateIndex = index;
            int bitField;
            if (next % 2 == 0) {
                this.payload_ = null;
                bitField = this.bitField0_ & 0x68;
            } else {
                this.payload_ = null;
                bitField = this.bitField0_ & -2;
            }
            this.bitField0_ = bitField;
            stateCursor = (index + 55) % 128;
        }

        public static ClientLux parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            stateIndex = (stateCursor + 91) % 128;
            ClientLux clientLux = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            stateCursor = (stateIndex + 95) % 128;
            return clientLux;
        }

        public static ClientLux parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            int next = stateIndex + 125;
            stateCursor = next % 128;
            if (next % 2 != 0) {
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
                throw null;
            }
            ClientLux clientLux = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
            int after = stateCursor + 23;
            stateIndex = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return clientLux;
        }

        public static ClientLux parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            int next = stateIndex + 15;
            stateCursor = next % 128;
            ClientLux clientLux = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            if (next % 2 != 0) {
                throw null;
            }
            stateCursor = (stateIndex + 45) % 128;
            return clientLux;
        }

        public static ClientLux parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            stateIndex = (stateCursor + 83) % 128;
            ClientLux clientLux = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            stateCursor = (stateIndex + 51) % 128;
            return clientLux;
        }

        public static ClientLux parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            int next = stateCursor + 7;
            stateIndex = next % 128;
            ClientLux clientLux = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
            if (next % 2 == 0) {
                throw new ArithmeticException();
            }
            int after = stateCursor + 11;
            stateIndex = after % 128;
            if (after % 2 == 0) {
                throw new ArithmeticException();
            }
            return clientLux;
        }

        public static ClientLux parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            int next = stateIndex + 37;
            stateCursor = next % 128;
            ClientLux clientLux = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
            if (next % 2 != 0) {
                throw null;
            }
            int after = stateIndex + 59;
            stateCursor = after % 128;
            if (after % 2 != 0) {
                throw new ArithmeticException();
            }
            return clientLux;
        }

        public static ClientLux parseFrom(InputStream inputStream) throws IOException {
            int next = stateIndex + 113;
            stateCursor = next % 128;
            ClientLux clientLux = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            if (next % 2 != 0) {
                throw new ArithmeticException();
            }
            return clientLux;
        }

        public static ClientLux parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            int next = stateCursor + 41;
            stateIndex = next % 128;
            ClientLux clientLux = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            if (next % 2 == 0) {
                throw null;
            }
            stateCursor = (stateIndex + 65) % 128;
            return clientLux;
        }

        public static ClientLux parseDelimitedFrom(InputStream inputStream) throws IOException {
            int next = stateIndex + 41;
            stateCursor = next % 128;
            ClientLux clientLux = parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            if (next % 2 != 0) {
                throw null;
            }
            return clientLux;
        }

        public static ClientLux parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // The sampled values only feed a check that never fails.
            ClientMotion.VectorSeries.SeedSource.nextSeed();
            ClientMotion.VectorSeries.SeedSource.nextSeed();
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ClientLux parseFrom(CodedInputStream codedInputStream) throws IOException {
            int next = stateCursor + 59;
            stateIndex = next % 128;
            ClientLux clientLux = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            if (next % 2 == 0) {
                throw new ArithmeticException();
            }
            return clientLux;
        }

        public static ClientLux parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            int next = stateIndex + 65;
            stateCursor = next % 128;
            ClientLux clientLux = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            if (next % 2 != 0) {
                throw new ArithmeticException();
            }
            int after = stateIndex + 77;
            stateCursor = after % 128;
            if (after % 2 != 0) {
                throw null;
            }
            return clientLux;
        }

        public static ClientLuxBuilder newBuilder() {
            int next = stateCursor + 13;
            stateIndex = next % 128;
            ClientLuxBuilder builder = (ClientLuxBuilder) DEFAULT_INSTANCE.createBuilder();
            if (next % 2 == 0) {
                throw null;
            }
            int after = stateIndex + 45;
            stateCursor = after % 128;
            if (after % 2 != 0) {
                throw new ArithmeticException();
            }
            return builder;
        }

        public static ClientLuxBuilder newBuilder(ClientLux clientLux) {
            stateCursor = (stateIndex + 105) % 128;
            ClientLuxBuilder builder = (ClientLuxBuilder) DEFAULT_INSTANCE.createBuilder(clientLux);
            int next = stateCursor + 21;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                throw new ArithmeticException();
            }
            return builder;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ClientLux();
                case NEW_BUILDER:
                    return new ClientLuxBuilder((byte) 0);
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", new Object[]{"bitField0_", "payload_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ClientLux> parser = PARSER;
                    if (parser == null) {
                        synchronized (ClientLux.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            stateMarker = 1;
            ClientLux clientLux = new ClientLux();
            DEFAULT_INSTANCE = clientLux;
            GeneratedMessageLite.registerDefaultInstance(ClientLux.class, clientLux);
            int seed = stateSeed + 81;
            stateMarker = seed % 128;
            if (seed % 2 == 0) {
                throw null;
            }
        }

        public static ClientLux getDefaultInstance() {
            int next = stateIndex + 5;
            stateCursor = next % 128;
            ClientLux clientLux = DEFAULT_INSTANCE;
            if (next % 2 != 0) {
                throw new ArithmeticException();
            }
            return clientLux;
        }

        public static Parser<ClientLux> parser() {
            stateIndex = (stateCursor + 51) % 128;
            Parser<ClientLux> parserForType = DEFAULT_INSTANCE.getParserForType();
            stateCursor = (stateIndex + 35) % 128;
            return parserForType;
        }

        public static final class ClientLuxBuilder extends GeneratedMessageLite.Builder<ClientLux, ClientLuxBuilder> implements ClientLuxMessageOrBuilder {
            private static int builderStateIndex = 1;
            private static int builderStateCursor;

            ClientLuxBuilder(byte b) {
                this();
            }

            private ClientLuxBuilder() {
                super(ClientLux.defaultInstanceForBuilder());
            }

            public final ClientLuxBuilder setPayload(Struct struct) {
                builderStateIndex = (builderStateCursor + 79) % 128;
                copyOnWrite();
                ClientLux.setPayloadOf(this.instance, struct);
                int next = builderStateCursor + 63;
                builderStateIndex = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return this;
            }

        }
    }
}
