package com.jallelor.sdk.core.network.model.proto;

import com.jallelor.sdk.core.crypto2.SessionContinuation;

public final class ClientTelemetryOuterClass {
  public static final class ClientTelemetry extends
      com.google.protobuf.GeneratedMessageLite<
          ClientTelemetry, ClientTelemetry.TelemetryBuilder> implements
      ClientTelemetryOrBuilder {
    private ClientTelemetry() {
    }
    // State counters stepped by the methods below; their parity decides whether a call throws
    private static int cursorC = 0;
    private static int cursorA = 1;
    // Counters touched only while the class is initialised
    private static int initSeed;
    private static int initCursor = 1;
    private static final ClientTelemetry DEFAULT_INSTANCE;
    private int bitField0_;
    public static final int PAYLOAD_FIELD_NUMBER = 1;
    private com.google.protobuf.Struct payload_;
    /**
     * <code>.google.protobuf.Struct payload = 1;</code>
     */
    public final boolean hasPayload() {
      int i = cursorC;
      int i2 = ((i | 43) << 1) - (i ^ 43);
      cursorA = i2 % 128;
      if (i2 % 2 != 0 && (bitField0_ & 1) != 0) {
        int i3 = cursorA;
        cursorC = ((i3 ^ 21) + ((i3 & 21) << 1)) % 128;
        return true;
      }
      i += 13;
      cursorA = i % 128;
      if (i % 2 == 0) {
        java.lang.Object obj = null;
        obj.hashCode();
      }
      return false;
    }
    /**
     * <code>.google.protobuf.Struct payload = 1;</code>
     */
    public final com.google.protobuf.Struct getPayload() {
      int i = cursorC;
      int i2 = (i ^ 105) + ((i & 105) << 1);
      cursorA = i2 % 128;
      if (i2 % 2 == 0) {
        java.lang.Object obj = null;
        obj.hashCode();
      }
      if (payload_ != null) {
        cursorA = (i + 123) % 128;
        return payload_;
      } else {
        int i3 = cursorA;
        cursorC = ((i3 ^ 32) + ((i3 & 32) << 1) - 1) % 128;
        if (cursorC % 2 != 0) {
          com.google.protobuf.Struct.getDefaultInstance();
          java.lang.Object obj = null;
          obj.hashCode();
        }
        return com.google.protobuf.Struct.getDefaultInstance();
      }
    }
    /**
     * <code>.google.protobuf.Struct payload = 1;</code>
     */
    private void setPayload(com.google.protobuf.Struct value) {
      int i = cursorC;
      cursorA = (i + 103) % 128;
      payload_ = value;
      bitField0_ = bitField0_ | 1;
      int i2 = -2 - ~((i & 22) + (i | 22));
      cursorA = i2 % 128;
      if (i2 % 2 == 0) {
        java.lang.Object obj = null;
        obj.hashCode();
      }
    }
    /**
     * <code>.google.protobuf.Struct payload = 1;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergePayload(com.google.protobuf.Struct value) {
      int i = cursorC;
      cursorA = (i + 47) % 128;
      if (payload_ != null) {
        int i2 = cursorA;
        cursorC = ((((i2 ^ 115) | (i2 & 115)) << 1) - ((i2 & -116) | (~i2 & 115))) % 128;
        if (cursorC % 2 != 0) {
          com.google.protobuf.Struct.getDefaultInstance();
          throw new java.lang.ArithmeticException();
        }
        if (payload_ != com.google.protobuf.Struct.getDefaultInstance()) {
          cursorC = (cursorA + 83) % 128;
          payload_ = com.google.protobuf.Struct.newBuilder(payload_).mergeFrom(value).buildPartial();
          int i3 = cursorC;
          cursorA = (((i3 | 48) << 1) - (i3 ^ 48) - 1) % 128;
        } else {
          payload_ = value;
          cursorC = (cursorA + 57) % 128;
        }
      } else {
        payload_ = value;
        cursorC = (cursorA + 57) % 128;
      }
      bitField0_ = bitField0_ | 1;
      int i4 = cursorA;
      int i5 = (i4 ^ 85) + ((i4 & 85) << 1);
      cursorC = i5 % 128;
      if (i5 % 2 != 0) {
        java.lang.Object obj2 = null;
        obj2.hashCode();
      }
    }
    /**
     * <code>.google.protobuf.Struct payload = 1;</code>
     */
    private void clearPayload() {
      int i = cursorC;
      cursorA = (i + 69) % 128;
      if ((i + 69) % 2 == 0) {
        payload_ = null;
        bitField0_ = bitField0_ & 82;
      } else {
        payload_ = null;
        bitField0_ = bitField0_ & ~1;
      }
      cursorA = ((i | 99) + (i & 99)) % 128;
    }

    public static ClientTelemetry parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      int i = cursorC + 107;
      cursorA = i % 128;
      int i2 = i % 2;
      ClientTelemetry clientTelemetry = com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data);
      if (i2 == 0) {
        java.lang.Object obj = null;
        obj.hashCode();
      }
      int i3 = cursorA;
      cursorC = ((i3 & 51) + (i3 | 51)) % 128;
      return clientTelemetry;
    }
    public static ClientTelemetry parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      int i = cursorA;
      int i2 = (i ^ 55) + ((i & 55) << 1);
      cursorC = i2 % 128;
      ClientTelemetry parseFrom = com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data, extensionRegistry);
      if (i2 % 2 != 0) {
        java.lang.Object obj = null;
        obj.hashCode();
      }
      return parseFrom;
    }
    public static ClientTelemetry parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      int i = cursorC;
      int i2 = (i & 29) + (i | 29);
      cursorA = i2 % 128;
      ClientTelemetry parseFrom = com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data);
      if (i2 % 2 == 0) {
        java.lang.Object obj = null;
        obj.hashCode();
      }
      return parseFrom;
    }
    public static ClientTelemetry parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      SessionContinuation.getThreadId();
      SessionContinuation.getThreadId();
      ClientTelemetry parseFrom = com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data, extensionRegistry);
      SessionContinuation.getThreadId();
      SessionContinuation.getThreadId();
      return parseFrom;
    }
    public static ClientTelemetry parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      int i = cursorC + 63;
      cursorA = i % 128;
      ClientTelemetry parseFrom = com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data);
      if (i % 2 == 0) {
        java.lang.Object obj = null;
        obj.hashCode();
      }
      int i3 = cursorA;
      cursorC = ((((i3 | 49) << 1) - ~-((i3 ^ 49))) - 1) % 128;
      return parseFrom;
    }
    public static ClientTelemetry parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      int i = cursorA;
      cursorC = ((((i ^ 99) | (i & 99)) << 1) - ((i & -100) | (~i & 99))) % 128;
      ClientTelemetry parseFrom = com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data, extensionRegistry);
      if (cursorC % 2 != 0) {
        java.lang.Object obj = null;
        obj.hashCode();
      }
      return parseFrom;
    }
    public static ClientTelemetry parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      int i = cursorC;
      cursorA = (((i | 51) << 1) - (i ^ 51)) % 128;
      ClientTelemetry parseFrom = com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input);
      int i2 = cursorC;
      cursorA = (((i2 ^ 105) | (i2 & 105)) + (i2 & 105)) % 128;
      if (cursorA % 2 != 0) {
        return parseFrom;
      }
      java.lang.Object obj = null;
      obj.hashCode();
      return parseFrom;
    }
    public static ClientTelemetry parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      int i = cursorA + 23;
      cursorC = i % 128;
      if (i % 2 != 0) {
        ClientTelemetry parseFrom = com.google.protobuf.GeneratedMessageLite.parseFrom(
                   DEFAULT_INSTANCE, input, extensionRegistry);
        java.lang.Object obj = null;
        obj.hashCode();
        return parseFrom;
      }
      ClientTelemetry parseFrom2 = com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input, extensionRegistry);
      int i3 = cursorA + 7;
      cursorC = i3 % 128;
      if (i3 % 2 != 0) {
        java.lang.Object obj = null;
        obj.hashCode();
      }
      return parseFrom2;
    }
    public static ClientTelemetry parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      int i = cursorA;
      int i2 = (i & 27) + ((i ^ 27) | (i & 27));
      cursorC = i2 % 128;
      ClientTelemetry parseDelimitedFrom = parseDelimitedFrom(DEFAULT_INSTANCE, input);
      int i4 = cursorA;
      int i5 = (i4 & 115) + (i4 | 115);
      cursorC = i5 % 128;
      if (i5 % 2 != 0) {
        java.lang.Object obj = null;
        obj.hashCode();
      }
      return parseDelimitedFrom;
    }
    public static ClientTelemetry parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      int i = cursorA + 30;
      cursorC = (~i + (i << 1)) % 128;
      ClientTelemetry parseDelimitedFrom = parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      int i2 = cursorA;
      int i3 = (i2 & 105) + ((i2 ^ 105) | (i2 & 105));
      cursorC = i3 % 128;
      if (i3 % 2 == 0) {
        return parseDelimitedFrom;
      }
      java.lang.Object obj = null;
      obj.hashCode();
      return parseDelimitedFrom;
    }
    public static ClientTelemetry parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      int i = cursorC;
      cursorA = (((i | 30) << 1) - (i ^ 30) - 1) % 128;
      ClientTelemetry parseFrom = com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input);
      if (cursorA % 2 != 0) {
        return parseFrom;
      }
      java.lang.Object obj = null;
      obj.hashCode();
      return parseFrom;
    }
    public static ClientTelemetry parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      int i = cursorA;
      cursorC = ((i ^ 49) + ((i & 49) << 1)) % 128;
      ClientTelemetry parseFrom = com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input, extensionRegistry);
      int i2 = cursorA;
      int i3 = (i2 ^ 14) + ((i2 & 14) << 1);
      cursorC = (~i3 + (i3 << 1)) % 128;
      return parseFrom;
    }

    public static TelemetryBuilder newBuilder() {
      int i = cursorC;
      cursorA = ((i ^ 95) + ((i & 95) * 2)) % 128;
      TelemetryBuilder telemetryBuilder = (TelemetryBuilder) DEFAULT_INSTANCE.createBuilder();
      int i2 = cursorA;
      int i3 = ((i2 & 17) - ~(i2 | 17)) - 1;
      cursorC = i3 % 128;
      if (i3 % 2 != 0) {
        java.lang.Object obj = null;
        obj.hashCode();
      }
      return telemetryBuilder;
    }
    public static TelemetryBuilder newBuilder(ClientTelemetry prototype) {
      int i = cursorA;
      cursorC = ((i & 23) + (i | 23)) % 128;
      TelemetryBuilder mergeFrom = (TelemetryBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
      cursorC = (cursorA + 29) % 128;
      return mergeFrom;
    }

    public static final class TelemetryBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ClientTelemetry, TelemetryBuilder> implements
        ClientTelemetryOrBuilder {
      // State counters of the builder, separate from those of the message
      private static int cursorA = 1;
      private static int cursorC;

      private TelemetryBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>.google.protobuf.Struct payload = 1;</code>
       */
      public final TelemetryBuilder setPayload4(
          com.google.protobuf.Struct value) {
        int i = cursorA;
        int i2 = (i & 57) + ((i ^ 57) | (i & 57));
        cursorC = i2 % 128;
        copyOnWrite();
        instance.setPayload(value);
        if (i2 % 2 != 0) {
          java.lang.Object obj = null;
          obj.hashCode();
        }
        int i3 = cursorC;
        int i4 = (i3 ^ 55) + ((i3 & 55) * 2);
        cursorA = i4 % 128;
        if (i4 % 2 == 0) {
          throw new java.lang.ArithmeticException();
        }
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ClientTelemetry();
        }
        case NEW_BUILDER: {
          return new TelemetryBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "payload_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ClientTelemetry> parser = PARSER;
          if (parser == null) {
            synchronized (ClientTelemetry.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ClientTelemetry>(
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


    public static ClientTelemetry getDefaultInstance() {
      int i = cursorA + 100;
      int i2 = (~i + (i << 1)) % 128;
      cursorC = i2;
      ClientTelemetry clientTelemetry = DEFAULT_INSTANCE;
      cursorA = (((i2 ^ 42) + ((i2 & 42) << 1)) - 1) % 128;
      if (cursorA % 2 == 0) {
        throw new java.lang.ArithmeticException();
      }
      return clientTelemetry;
    }

    private static volatile com.google.protobuf.Parser<ClientTelemetry> PARSER;

    public static com.google.protobuf.Parser<ClientTelemetry> parser() {
      SessionContinuation.getThreadId();
      SessionContinuation.getThreadId();
      com.google.protobuf.Parser<ClientTelemetry> parserForType = DEFAULT_INSTANCE.getParserForType();
      int i = cursorC;
      int i2 = ((i | 115) << 1) - (i ^ 115);
      cursorA = i2 % 128;
      if (i2 % 2 == 0) {
        throw new java.lang.ArithmeticException();
      }
      return parserForType;
    }

    static {
      ClientTelemetry defaultInstance = new ClientTelemetry();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ClientTelemetry.class, defaultInstance);
      int i = initSeed;
      initCursor = ((i & 101) + (i | 101)) % 128;
    }
  }

}
