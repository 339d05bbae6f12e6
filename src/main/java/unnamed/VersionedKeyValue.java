/*
 * A protobuf-lite style message that pairs an int version_ under field number 1 with a byte
 * payload keyValue_ under field number 3. The static block creates one default instance and
 * registers it, and newBuilder and parseFrom both start from it. dynamicMethod answers requests
 * for new instances, builders, message info and a lazily created parser. The builder can set the
 * payload and reset the version; the reset goes through the static resetVersion helper.
 */
package unnamed;

public final class VersionedKeyValue extends GeneratedMessageLite2<VersionedKeyValue, VersionedKeyValue.Builder> implements VersionedKeyValueOrBuilder {
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * This is created on first GET_PARSER under the class lock. The field is volatile so that a
     * parser stored by one thread is seen fully by other threads.
     */
    private static volatile MessageParser<VersionedKeyValue> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    public InputBytes keyValue_;
    public int version_;

    /**
     * The build, clone and default-message overrides only hand off to the base builder; the two
     * setters below are the only way the builder changes fields.
     */
    public static final class Builder extends GeneratedMessageLite2.Builder implements VersionedKeyValueOrBuilder {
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

        private Builder() {
            super(VersionedKeyValue.DEFAULT_INSTANCE);
        }

        /**
         * Puts the version back to 0, the value a newly constructed message holds. copyOnWrite
         * runs first and resetVersion then writes the builder's instance.
         */
        public final VersionedKeyValue.Builder clearVersion() {
            copyOnWrite();
            VersionedKeyValue.resetVersion((VersionedKeyValue) this.instance);
            return this;
        }

        /**
         * Replaces any earlier payload; passing InputBytes.EMPTY restores the value that a newly
         * constructed message has.
         */
        public final VersionedKeyValue.Builder setKeyValue(InputBytes keyValue) {
            copyOnWrite();
            ((VersionedKeyValue) this.instance).keyValue_ = keyValue;
            return this;
        }
    }

    private VersionedKeyValue() {
        // keyValue_ starts as InputBytes.EMPTY rather than null, while version_ keeps the Java
        // default of 0, so the default instance reads as version 0 with an empty payload.
        this.keyValue_ = InputBytes.EMPTY;
    }

    static {
        // The class initializer runs before any static method, so the default instance is
        // registered before newBuilder or parseFrom can use it.
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        GeneratedMessageLite2.registerDefaultInstance(VersionedKeyValue.class, versionedKeyValue);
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

    public static VersionedKeyValue parseFrom(InputBytes inputBytes, ParseOptions parseOptions) throws InvalidProtocolBufferException2 {
        // Parses with DEFAULT_INSTANCE as the prototype; malformed input is reported as
        // InvalidProtocolBufferException2.
        return GeneratedMessageLite2.parseMessage(DEFAULT_INSTANCE, inputBytes, parseOptions);
    }

    public static VersionedKeyValue.Builder newBuilder() {
        // The cast holds only as long as NEW_BUILDER in dynamicMethod returns
        // VersionedKeyValue.Builder.
        return (VersionedKeyValue.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        Object[] objArr;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case NEW_BUILDER:
                return new VersionedKeyValue.Builder();
            case BUILD_MESSAGE_INFO:
                // These strings spell the instance field names exactly, so update them if either
                // field is renamed.
                objArr = new Object[]{"version_", "keyValue_"};
                VersionedKeyValue defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfoFactory2(defaultInstance, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: once PARSER is set, the volatile read skips the lock,
                // and the second read inside the lock stops two threads from each creating a
                // parser.
                MessageParser<VersionedKeyValue> messageParser = PARSER;
                if (messageParser == null) {
                    MessageParser lockedParser;
                    synchronized (VersionedKeyValue.class) {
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

    /**
     * Writes straight to the given message, so a builder must call copyOnWrite first, as
     * clearVersion does.
     */
    static void resetVersion(VersionedKeyValue message) {
        message.version_ = 0;
    }
}
