package com.jallelor.sdk.core.network.model.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Struct;
import com.jallelor.sdk.core.pipeline.ClockSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ClientMetadataOuterClass {

    public static final class ClientMetadata extends GeneratedMessageLite<ClientMetadata, ClientMetadata.Builder>
            implements ClientMetadataOrBuilder {

        // Rolling counters; their parity guards the runtime checks in the methods below.
        private static int lastIndex, prevIndex, currentIndex, tempIndex;
        static {
            lastIndex = 1;
            prevIndex = 1;
            ClientMetadata clientMetadata = new ClientMetadata();
            DEFAULT_INSTANCE = clientMetadata;
            GeneratedMessageLite.registerDefaultInstance(ClientMetadata.class, clientMetadata);
            int i = prevIndex;
            int i1 = i & 107;
            int i2 = (i ^ 107) | i1;
            tempIndex = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
        }
        public static final int PAYLOAD_FIELD_NUMBER = 1;
        private static final ClientMetadata DEFAULT_INSTANCE;
        private static volatile Parser<ClientMetadata> PARSER;
        private int bitField0_;
        private Struct payload_;

        private ClientMetadata() {
        }

        public final boolean hasPayload() {
            int i = currentIndex;
            boolean result = true;
            int i1 = ((i | 20) << 1) - (i ^ 20) - 1;
            lastIndex = i1 % 128;
            if ((this.bitField0_ & 1) != 0) {
                int i2 = (i & 61) + (i | 61);
                int i3 = i2 % 128;
                lastIndex = i3;
                if (i2 % 2 == 0) {
                    result = false;
                }
                i3 += 53;
                currentIndex = i3 % 128;
                if (i3 % 2 != 0) {
                    throw new ArithmeticException();
                }
                return result;
            }
            int i2 = i & 85;
            int i3 = ((i | 85) & ~i2) + (i2 << 1);
            lastIndex = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return false;
        }

        public final Struct getPayload() {
            int i = currentIndex;
            int i1 = i & 19;
            int i2 = (i ^ 19) | i1;
            int i3 = ((i1 & i2) + (i1 | i2)) % 128;
            lastIndex = i3;
            Struct struct = this.payload_;
            if (struct == null) {
                int i4 = i & 13;
                int i5 = (i | 13) & ~i4;
                int i6 = i4 << 1;
                lastIndex = (((i5 | i6) << 1) - (i5 ^ i6)) % 128;
                Struct defaultInstance = Struct.getDefaultInstance();
                int i7 = currentIndex + 118;
                lastIndex = (~i7 + (i7 << 1)) % 128;
                return defaultInstance;
            }
            int i4 = i3 & 13;
            currentIndex = ((((i3 ^ 13) | i4) << 1) - (~i4 & (i3 | 13))) % 128;
            return struct;
        }

        private void setPayload(Struct struct) {
            int i = currentIndex;
            int i1 = i & 45;
            int i2 = ~i1 & (i | 45);
            int i3 = i1 << 1;
            lastIndex = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
            this.payload_ = struct;
            this.bitField0_ |= 1;
            int i4 = (i ^ 121) + ((i & 121) << 1);
            lastIndex = i4 % 128;
            if (i4 % 2 == 0) {
                throw new ArithmeticException();
            }
        }

        private void mergePayload(Struct struct) {
            int i = lastIndex;
            currentIndex = (i + 103) % 128;
            Struct struct2 = this.payload_;
            if (struct2 != null) {
                currentIndex = (i + 123) % 128;
            }
            if (struct2 == null || struct2 == Struct.getDefaultInstance()) {
                this.payload_ = struct;
                int i1 = lastIndex;
                currentIndex = ((i1 ^ 29) + ((i1 & 29) << 1)) % 128;
            } else {
                int i2 = lastIndex;
                int i3 = i2 & 41;
                currentIndex = (i3 + ((i2 ^ 41) | i3)) % 128;
                this.payload_ = Struct.newBuilder(this.payload_).mergeFrom(struct).buildPartial();
                lastIndex = (currentIndex + 79) % 128;
            }
            this.bitField0_ |= 1;
            int i2 = currentIndex;
            int i3 = i2 | 97;
            int i4 = i3 << 1;
            int i5 = -(~(i2 & 97) & i3);
            lastIndex = ((i4 & i5) + (i5 | i4)) % 128;
        }

        private void clearPayload() {
            int i = lastIndex;
            int i1 = i & 73;
            int i2 = (i ^ 73) | i1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            currentIndex = i3 % 128;
            if (i3 % 2 != 0) {
                this.payload_ = null;
                this.bitField0_ &= 47;
            } else {
                this.payload_ = null;
                this.bitField0_ &= -2;
            }
        }

        public static ClientMetadata parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            currentIndex = (lastIndex + 57) % 128;
            ClientMetadata clientMetadata = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            int i = lastIndex;
            int i1 = ((i ^ 67) | (i & 67)) << 1;
            int i2 = -((i & ~67) | (~i & 67));
            int i3 = (i1 & i2) + (i2 | i1);
            currentIndex = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            return clientMetadata;
        }

        public static ClientMetadata parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            int i = currentIndex;
            int i2 = i & 35;
            lastIndex = (i2 + ((i ^ 35) | i2)) % 128;
            ClientMetadata clientMetadata = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
            int i3 = lastIndex;
            int i4 = (i3 & ~25) | (~i3 & 25);
            int i5 = (i3 & 25) << 1;
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            currentIndex = i6 % 128;
            if (i6 % 2 != 0) {
                throw null;
            }
            return clientMetadata;
        }

        public static ClientMetadata parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            int i = currentIndex;
            int i1 = i & 11;
            int i2 = ((i ^ 11) | i1) << 1;
            int i3 = -((i | 11) & ~i1);
            lastIndex = ((i2 & i3) + (i3 | i2)) % 128;
            ClientMetadata clientMetadata = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            int i5 = lastIndex;
            currentIndex = ((i5 & 57) - ~(i5 | 57) - 1) % 128;
            return clientMetadata;
        }

        public static ClientMetadata parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            int i = lastIndex + 126;
            currentIndex = (~i + (i << 1)) % 128;
            ClientMetadata clientMetadata = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            int i1 = currentIndex;
            int i2 = i1 & 29;
            lastIndex = (i2 + ((i1 ^ 29) | i2)) % 128;
            return clientMetadata;
        }

        public static ClientMetadata parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            ClockSource.getStartTime();
            ClockSource.getStartTime();
            ClientMetadata clientMetadata = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
            int i = lastIndex;
            int i1 = (i & ~31) | (~i & 31);
            int i2 = (i & 31) << 1;
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            currentIndex = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            return clientMetadata;
        }

        public static ClientMetadata parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            int i = lastIndex;
            int i1 = (i ^ 21) + ((i & 21) << 1);
            currentIndex = i1 % 128;
            ClientMetadata clientMetadata = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
            if (i1 % 2 != 0) {
                throw null;
            }
            return clientMetadata;
        }

        public static ClientMetadata parseFrom(InputStream inputStream) throws IOException {
            int i = currentIndex;
            int i1 = i & 89;
            lastIndex = (((i | 89) & ~i1) - ~(i1 << 1) - 1) % 128;
            ClientMetadata clientMetadata = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            int i2 = lastIndex;
            int i3 = ((i2 ^ 49) | (i2 & 49)) << 1;
            int i4 = -((i2 & ~49) | (~i2 & 49));
            int i5 = (i3 & i4) + (i4 | i3);
            currentIndex = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
            return clientMetadata;
        }

        public static ClientMetadata parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            int i = currentIndex;
            int i1 = i & 105;
            int i2 = i | 105;
            lastIndex = ((i1 & i2) + (i2 | i1)) % 128;
            ClientMetadata clientMetadata = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            int i3 = currentIndex;
            int i4 = (((i3 ^ 51) | (i3 & 51)) << 1) - ~(-((i3 & ~51) | (~i3 & 51))) - 1;
            lastIndex = i4 % 128;
            if (i4 % 2 == 0) {
                throw new ArithmeticException();
            }
            return clientMetadata;
        }

        public static ClientMetadata parseDelimitedFrom(InputStream inputStream) throws IOException {
            int i = currentIndex;
            lastIndex = ((i & 89) + (i | 89)) % 128;
            ClientMetadata clientMetadata = parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            int i1 = currentIndex;
            int i2 = i1 & 65;
            int i3 = (i1 ^ 65) | i2;
            lastIndex = ((i2 & i3) + (i3 | i2)) % 128;
            return clientMetadata;
        }

        public static ClientMetadata parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            lastIndex = (currentIndex + 55) % 128;
            ClientMetadata clientMetadata = parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            int i2 = lastIndex + 11;
            currentIndex = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return clientMetadata;
        }

        public static ClientMetadata parseFrom(CodedInputStream codedInputStream) throws IOException {
            int i = currentIndex;
            int i1 = i & 39;
            int i2 = (i ^ 39) | i1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            lastIndex = i3 % 128;
            ClientMetadata clientMetadata = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            if (i3 % 2 == 0) {
                throw null;
            }
            return clientMetadata;
        }

        public static ClientMetadata parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            int i = currentIndex + 73;
            lastIndex = i % 128;
            ClientMetadata clientMetadata = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            if (i % 2 == 0) {
                throw null;
            }
            return clientMetadata;
        }

        public static Builder newBuilder() {
            lastIndex = (currentIndex + 51) % 128;
            Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder();
            int i = lastIndex;
            int i1 = i & 115;
            int i2 = (i ^ 115) | i1;
            currentIndex = ((i1 & i2) + (i2 | i1)) % 128;
            return builder;
        }

        public static Builder newBuilder(ClientMetadata clientMetadata) {
            currentIndex = (lastIndex + 5) % 128;
            Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder(clientMetadata);
            int i2 = lastIndex;
            int i1 = i2 ^ 59;
            int i3 = ((i2 & 59) | i1) << 1;
            int i4 = -i1;
            currentIndex = ((i3 & i4) + (i3 | i4)) % 128;
            return builder;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ClientMetadata, Builder>
                implements ClientMetadataOrBuilder {
            public static int queryCount;
            public static int cachedMaxMemory;

            Builder(byte unused) {
                this();
            }

            private Builder() {
                super(ClientMetadata.DEFAULT_INSTANCE);
            }

            // Returns the runtime's maximum heap size, re-reading it only every 9853181 calls.
            public static int maxMemory() {
                if (queryCount++ % 9853181 != 0) {
                    return cachedMaxMemory;
                }
                return cachedMaxMemory = (int) Runtime.getRuntime().maxMemory();
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ClientMetadata();
                case NEW_BUILDER:
                    return new Builder((byte) 0);
                case BUILD_MESSAGE_INFO: {
                    Object[] objArr = {"bitField0_", "payload_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", objArr);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<ClientMetadata> parser = PARSER;
                    if (parser == null) {
                        synchronized (ClientMetadata.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ClientMetadata getDefaultInstance() {
            int i = lastIndex;
            int i1 = ((i | 40) << 1) - (i ^ 40) - 1;
            currentIndex = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return DEFAULT_INSTANCE;
        }

        public static Parser<ClientMetadata> parser() {
            int i = lastIndex;
            int i1 = (i & ~115) | (~i & 115);
            int i2 = (i & 115) << 1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            currentIndex = i3 % 128;
            if (i3 % 2 != 0) {
                DEFAULT_INSTANCE.getParserForType();
                throw null;
            }
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
