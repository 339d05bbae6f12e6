/*
 * A protobuf-lite style message with two fields, params_ under number 1 and keySize_ under number
 * 2. The static block creates one default instance and registers it, and newBuilder and parseFrom
 * both start from it. The base class asks dynamicMethod for new instances, builders, message info
 * and a lazily created parser.
 */
package unnamed;

public final class KeyFormatMessage extends GeneratedMessageLite2<KeyFormatMessage, KeyFormatMessage.Builder> implements ConfigOptionsF {
    private static final KeyFormatMessage DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    /**
     * GET_PARSER creates this lazily under the class lock. The field is volatile so that a parser
     * published by one thread is fully visible to other threads.
     */
    private static volatile MessageParser<KeyFormatMessage> PARSER = null;
    public static final int PARAMS_FIELD_NUMBER = 1;
    public int keySize_;
    public Parameters params_;

    /**
     * A mutable builder over a KeyFormatMessage; its build, clone and default-message overrides
     * hand straight off to the base builder.
     */
    public static final class Builder extends GeneratedMessageLite2.Builder implements ConfigOptionsF {
        /**
         * The byte argument only picks this overload, which calls the private constructor seeded
         * with DEFAULT_INSTANCE.
         */
        Builder(byte b) {
            this();
        }

        @Override
        public final ProtoMessage buildMessage() {
            return super.buildInstance();
        }

        @Override
        public final ProtoMessage buildPartialMessage() {
            return super.buildPartialInstance();
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            return super.copy();
        }

        @Override
        public final ProtoMessage getDefaultMessage() {
            return super.defaultInstance();
        }

        @Override
        public final AbstractMessageBase.Builder cloneBuilder() {
            return super.copy();
        }

        public final Builder setParams(Parameters params) {
            // Like setKeySize, this calls copyOnWrite before writing to this.instance; keep that
            // order in any new setter.
            copyOnWrite();
            ((KeyFormatMessage) this.instance).params_ = params;
            return this;
        }

        public final Builder setKeySize(int i) {
            copyOnWrite();
            ((KeyFormatMessage) this.instance).keySize_ = i;
            return this;
        }

        private Builder() {
            super(KeyFormatMessage.DEFAULT_INSTANCE);
        }
    }

    /**
     * The constructor is private, so code outside this class gets messages only through
     * newBuilder, parseFrom or getDefaultInstance.
     */
    private KeyFormatMessage() {
    }

    static {
        // The class initializer runs before any static method, so the default instance is
        // registered before newBuilder or parseFrom can use it.
        KeyFormatMessage keyFormatMessage = new KeyFormatMessage();
        DEFAULT_INSTANCE = keyFormatMessage;
        GeneratedMessageLite2.registerDefaultInstance(KeyFormatMessage.class, keyFormatMessage);
    }

    @Override
    public final ProtoMessage.Builder getUnknownFields() {
        return super.unknownFieldsBuilder();
    }

    @Override
    public final ProtoMessage getExtensionSet() {
        return super.extensionSet();
    }

    @Override
    public final ProtoMessage.Builder getSerializedUnknownFields() {
        return super.serializedFieldsBuilder();
    }

    public static KeyFormatMessage parseFrom(InputBytes inputBytes, ParseOptions parseOptions) throws InvalidProtocolBufferException2 {
        return GeneratedMessageLite2.parseMessage(DEFAULT_INSTANCE, inputBytes, parseOptions);
    }

    public static Builder newBuilder() {
        // The cast holds only as long as NEW_BUILDER in dynamicMethod returns this Builder type.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        Object[] objArr;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyFormatMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // These strings spell the instance field names exactly, so update them if either
                // field is renamed.
                objArr = new Object[]{"params_", "keySize_"};
                KeyFormatMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfoFactory2(defaultInstance, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: once PARSER is set, the volatile read skips the lock,
                // and the second read inside the lock stops two threads from each creating a
                // parser.
                MessageParser<KeyFormatMessage> messageParser = PARSER;
                if (messageParser == null) {
                    MessageParser lockedParser;
                    synchronized (KeyFormatMessage.class) {
                        lockedParser = PARSER;
                        if (lockedParser == null) {
                            lockedParser = new DefaultInstanceBasedParser2<>(DEFAULT_INSTANCE);
                            PARSER = lockedParser;
                        }
                    }
                    return lockedParser;
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // This always reports 1, so the initialization state is fixed rather than
                // computed, and the SET case below stores nothing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static KeyFormatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
