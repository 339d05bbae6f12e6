/*
 * Lite protobuf message with a single int field, version, at field number 1. Fresh messages,
 * builders, schema info, the default instance and the parser are all produced by dynamicMethod
 * according to the requested MethodKind. The static initializer creates and registers the shared
 * default instance. The parser is built lazily from that instance on the first GET_PARSER request.
 * Builders start from the default instance, and parseFrom reads input through the base class using
 * the same instance.
 */
package unnamed;

/**
 * Protobuf message holding a single {@code version} field.
 */
public final class VersionMessage extends GeneratedMessageLite2<
        VersionMessage, VersionMessage.Builder> implements VersionMessageOrBuilder {
    private VersionMessage() {
    }
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Appears by name as "version_" in the BUILD_MESSAGE_INFO array, so renaming this field means
     * changing that string as well.
     */
    private int version_;

    @Override
    public final MessageLite2.Builder newBuilderForType() {
        return super.createBuilder();
    }

    @Override
    public final MessageLite2 getDefaultInstanceForType() {
        return super.defaultInstanceForType();
    }

    @Override
    public final MessageLite2.Builder toBuilder() {
        return super.copyToBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite2.Builder implements
            VersionMessageOrBuilder {
        /**
         * Entry point used by NEW_BUILDER. The marker byte is ignored, and the call delegates to
         * the private constructor.
         */
        Builder(byte marker) {
            this();
        }

        @Override
        public final MessageLite2 build() {
            return super.buildMessage();
        }

        @Override
        public final MessageLite2 buildPartial() {
            return super.buildPartialMessage();
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            return super.copyBuilder();
        }

        @Override
        public final MessageLite2 getDefaultMessage() {
            return super.defaultMessage();
        }

        @Override
        public final AbstractMessageLite2.Builder cloneBuilder() {
            return super.copyBuilder();
        }

        /**
         * Every builder starts from DEFAULT_INSTANCE.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    /**
     * Returns a fresh message, a fresh builder, schema info, the default instance or the parser,
     * depending on the kind requested. A kind matching no case falls through to
     * UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite2
                    .MethodKind method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new VersionMessage();
            }
            case NEW_BUILDER: {
                return new Builder((byte) 0);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "version_",
                };
                return new MessageInfoFactory2(DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // PARSER is volatile and is read again inside the class lock. This way two threads
            // racing here do not each install a parser, and both return the same one.
            case GET_PARSER: {
                Parser<VersionMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite2.DefaultInstanceParser<
                                            VersionMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Always reports 1, and the SET case does nothing, so no initialization state is
            // memoized.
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
     * Assigned once in the static block below, which also registers it with the base class, before
     * dynamicMethod can return it.
     */
    private static final VersionMessage DEFAULT_INSTANCE;
    static {
        VersionMessage defaultInstance = new VersionMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite2.registerDefaultInstance(
                VersionMessage.class, defaultInstance);
    }

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parses through the base class against DEFAULT_INSTANCE. Malformed input surfaces as
     * InvalidProtocolBufferException2.
     */
    public static VersionMessage parseFrom(
            MessageInput data, ExtensionRegistry2 extensionRegistry)
            throws InvalidProtocolBufferException2 {
        return GeneratedMessageLite2.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Null until the first GET_PARSER request creates it.
     */
    private static volatile Parser<VersionMessage> PARSER;
}
