package com.jallelor.sdk.core.network.model.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class BucketMessageOuterClass {
  public static final class BucketMessage
      extends GeneratedMessageLite<BucketMessage, BucketMessage.Builder> implements BucketMessageOrBuilder {
    // Counters that drive the integrity branches spread over the methods below.
    private static int branchState = 1;
    private static int branchIndex;
    public static final int BLOB_PATH_FIELD_NUMBER = 2;
    public static final int BUCKET_NAME_FIELD_NUMBER = 1;
    private static volatile Parser<BucketMessage> PARSER = null;
    public static final int SERIALIZED_DATA_FIELD_NUMBER = 5;
    private static final BucketMessage DEFAULT_INSTANCE = new BucketMessage();
    private String bucketName_ = "";
    private String blobPath_ = "";
    private ByteString serializedData_ = ByteString.EMPTY;

    static {
      GeneratedMessageLite.registerDefaultInstance(BucketMessage.class, DEFAULT_INSTANCE);
      branchIndex = ((branchState & 21) + (branchState | 21)) % 128;
    }

    private BucketMessage() {
    }

    public final String getBucketName() {
      branchState = (branchIndex + 3) % 128;
      String str = bucketName_;
      branchState = ((branchIndex & 35) + (branchIndex | 35)) % 128;
      return str;
    }

    public final ByteString getBucketNameBytes() {
      branchIndex = (((branchState | 95) << 1) - (branchState ^ 95)) % 128;
      ByteString bytes = ByteString.copyFromUtf8(bucketName_);
      branchIndex = ((branchState & 43) + (branchState | 43)) % 128;
      return bytes;
    }

    private void setBucketName(String str) {
      // Opaque predicate derived from the identity hash of this instance
      int hash = System.identityHashCode(this);
      int left = ((~(hash | 0xa01584d8) | 0x0a024101) * 305 + 0x4f4d627e)
          + ((hash & ~0xa01584d8) | 0x0a12c199) * 305;
      int right = (~(hash | 0xe46d3846) * 420 + 0x4364f9cd + 0xb1125f28)
          + ((hash & ~0xe46d3846) | 0x80251842) * 420;
      if (left > right) {
        this.bucketName_ = str;
        throw null;
      }
      this.bucketName_ = str;
      branchIndex = (((branchState & 90) + (branchState | 90)) - 1) % 128;
    }

    private void clearBucketName() {
      int state = branchState + 123;
      branchIndex = state % 128;
      if (state % 2 != 0) {
        bucketName_ = getDefaultInstance().getBucketName();
        throw null;
      }
      bucketName_ = getDefaultInstance().getBucketName();
      branchIndex = ((branchState & 33) + (branchState | 33)) % 128;
    }

    private void setBucketNameBytes(ByteString byteString) {
      int state = branchIndex + 35;
      branchState = state % 128;
      if (state % 2 == 0) {
        checkByteStringIsUtf8(byteString);
        bucketName_ = byteString.toStringUtf8();
        throw null;
      }
      checkByteStringIsUtf8(byteString);
      bucketName_ = byteString.toStringUtf8();
      branchIndex = (branchState + 121) % 128;
    }

    public final String getBlobPath() {
      branchIndex = ((branchState & 81) + (branchState | 81)) % 128;
      if (branchIndex % 2 != 0) {
        throw new ArithmeticException();
      }
      String str = blobPath_;
      branchIndex = ((branchState & 101) + (branchState | 101)) % 128;
      if (branchIndex % 2 != 0) {
        throw null;
      }
      return str;
    }

    public final ByteString getBlobPathBytes() {
      branchState = (branchIndex + 87) % 128;
      ByteString bytes = ByteString.copyFromUtf8(blobPath_);
      branchState = ((41 ^ branchIndex) + ((branchIndex & 41) << 1)) % 128;
      return bytes;
    }

    private void setBlobPath(String str) {
      branchState = ((((branchIndex | 92) << 1) - (branchIndex ^ 92)) - 1) % 128;
      blobPath_ = str;
      branchIndex = (branchState + 5) % 128;
      if (branchIndex % 2 != 0) {
        throw new ArithmeticException();
      }
    }

    private void clearBlobPath() {
      branchState = ((branchIndex & 33) + (branchIndex | 33)) % 128;
      blobPath_ = getDefaultInstance().getBlobPath();
      branchIndex = (branchState + 21) % 128;
    }

    private void setBlobPathBytes(ByteString byteString) {
      branchIndex = (((branchState & 56) + (branchState | 56)) - 1) % 128;
      checkByteStringIsUtf8(byteString);
      blobPath_ = byteString.toStringUtf8();
      branchIndex = ((branchState & 43) + (branchState | 43)) % 128;
    }

    public final ByteString getSerializedData() {
      branchState = (branchIndex + 71) % 128;
      if (branchState % 2 == 0) {
        throw new ArithmeticException();
      }
      ByteString data = serializedData_;
      branchState = (-2 - (~((42 ^ branchIndex) + ((branchIndex & 42) << 1)))) % 128;
      return data;
    }

    private void setSerializedData(ByteString data) {
      branchState = ((branchIndex & 85) + (branchIndex | 85)) % 128;
      serializedData_ = data;
      branchState = ((5 ^ branchIndex) + ((branchIndex & 5) << 1)) % 128;
    }

    private void clearSerializedData() {
      branchIndex = (branchState + 59) % 128;
      if (branchIndex % 2 != 0) {
        serializedData_ = getDefaultInstance().getSerializedData();
        throw null;
      }
      serializedData_ = getDefaultInstance().getSerializedData();
    }

    public static BucketMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
      branchIndex = ((branchState & 57) + (branchState | 57)) % 128;
      BucketMessage bucketMessage =
          GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
      branchIndex = ((21 ^ branchState) + ((branchState & 21) << 1)) % 128;
      if (branchIndex % 2 != 0) {
        throw null;
      }
      return bucketMessage;
    }

    public static BucketMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      branchIndex = ((branchState & 117) + (branchState | 117)) % 128;
      if (branchIndex % 2 != 0) {
        BucketMessage bucketMessage =
            GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        throw null;
      }
      BucketMessage bucketMessage2 =
          GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
      branchIndex = ((67 ^ branchState) + ((branchState & 67) << 1)) % 128;
      return bucketMessage2;
    }

    public static BucketMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
      branchIndex = ((branchState & 83) + (branchState | 83)) % 128;
      BucketMessage bucketMessage =
          GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
      branchState = ((branchIndex & 121) + (branchIndex | 121)) % 128;
      return bucketMessage;
    }

    public static BucketMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      branchState = ((branchIndex & 91) + (branchIndex | 91)) % 128;
      if (branchState % 2 == 0) {
        BucketMessage bucketMessage =
            GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        throw null;
      }
      BucketMessage bucketMessage2 =
          GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
      branchState = ((13 ^ branchIndex) + ((branchIndex & 13) << 1)) % 128;
      return bucketMessage2;
    }

    public static BucketMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      branchIndex = ((branchState & 105) + (branchState | 105)) % 128;
      if (branchIndex % 2 != 0) {
        BucketMessage bucketMessage =
            GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        throw null;
      }
      BucketMessage bucketMessage2 =
          GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
      branchIndex = ((branchState & 25) + (branchState | 25)) % 128;
      if (branchIndex % 2 != 0) {
        throw null;
      }
      return bucketMessage2;
    }

    public static BucketMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      branchIndex = ((branchState & 79) + (branchState | 79)) % 128;
      BucketMessage bucketMessage = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
      if (branchIndex % 2 != 0) {
        throw null;
      }
      return bucketMessage;
    }

    public static BucketMessage parseFrom(InputStream inputStream) throws IOException {
      branchState = ((branchIndex & 107) + (branchIndex | 107)) % 128;
      BucketMessage bucketMessage =
          GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
      branchIndex = ((97 ^ branchState) + ((branchState & 97) << 1)) % 128;
      if (branchIndex % 2 != 0) {
        throw new ArithmeticException();
      }
      return bucketMessage;
    }

    public static BucketMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      branchState = (branchIndex + 109) % 128;
      BucketMessage bucketMessage =
          GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
      branchIndex = ((branchState & 53) + (branchState | 53)) % 128;
      return bucketMessage;
    }

    public static BucketMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
      branchState = ((branchIndex & 9) + (branchIndex | 9)) % 128;
      if (branchState % 2 == 0) {
        BucketMessage bucketMessage =
            parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        throw null;
      }
      BucketMessage bucketMessage2 =
          parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
      branchIndex = ((branchState & 123) + (branchState | 123)) % 128;
      if (branchIndex % 2 != 0) {
        throw null;
      }
      return bucketMessage2;
    }

    public static BucketMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      branchIndex = (branchState + 63) % 128;
      BucketMessage bucketMessage =
          parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
      branchState = ((123 ^ branchIndex) + ((branchIndex & 123) << 1)) % 128;
      if (branchState % 2 == 0) {
        throw null;
      }
      return bucketMessage;
    }

    public static BucketMessage parseFrom(CodedInputStream input) throws IOException {
      branchState = ((branchIndex & 43) + (branchIndex | 43)) % 128;
      BucketMessage bucketMessage =
          GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      branchState = ((branchIndex & 51) + (branchIndex | 51)) % 128;
      return bucketMessage;
    }

    public static BucketMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      branchState = (branchIndex + 29) % 128;
      BucketMessage bucketMessage =
          GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      if (branchState % 2 == 0) {
        throw null;
      }
      return bucketMessage;
    }

    public static Builder newBuilder() {
      branchState = ((43 ^ branchIndex) + ((branchIndex & 43) << 1)) % 128;
      Builder createBuilder =
          (Builder) DEFAULT_INSTANCE.createBuilder();
      branchIndex = ((branchState & 53) + (branchState | 53)) % 128;
      return createBuilder;
    }

    public static Builder newBuilder(BucketMessage
        bucketMessage) {
      branchIndex = (branchState + 83) % 128;
      Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder(bucketMessage);
      if (branchIndex % 2 != 0) {
        throw null;
      }
      return builder;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BucketMessage, Builder> implements BucketMessageOrBuilder {
      Builder(byte b) {
        this();
      }

      private Builder() {
        super(BucketMessage.DEFAULT_INSTANCE);
      }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new BucketMessage();
        }
        case NEW_BUILDER: {
          return new Builder((byte) 0);
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objArr = {"bucketName_", "blobPath_", "serializedData_"};
          return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0005\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0005\n", objArr);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<BucketMessage> parser = PARSER;
          if (parser == null) {
            synchronized (BucketMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<BucketMessage>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return Byte.valueOf((byte) 1);
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    public static BucketMessage getDefaultInstance() {
      branchState = ((branchIndex & 87) + (branchIndex | 87)) % 128;
      if (branchState % 2 != 0) {
        return DEFAULT_INSTANCE;
      }
      throw null;
    }

    public static Parser<BucketMessage> parser() {
      branchIndex = (((branchState | 87) << 1) - (branchState ^ 87)) % 128;
      Parser<BucketMessage> parserForType = DEFAULT_INSTANCE.getParserForType();
      branchState = ((branchIndex & 73) + (branchIndex | 73)) % 128;
      if (branchState % 2 != 0) {
        return parserForType;
      }
      throw new ArithmeticException();
    }
  }
}
