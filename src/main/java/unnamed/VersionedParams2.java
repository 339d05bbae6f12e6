/*
 * Lite message holding an int version as field 1 and a ParamsMessage params as field 2. The
 * runtime calls dynamicMethod to get new instances, builders, schema info, the shared default
 * instance and a lazily created parser. The default instance is registered in a static
 * initializer, and both parseFrom and newBuilder start from it. Builder changes fields through its
 * instance after calling copyOnWrite.
 */
package unnamed;

public final class VersionedParams2 extends GeneratedMessageLite2<VersionedParams2, VersionedParams2.Builder>
        implements VersionedParamsOrBuilder {

    public static final int VERSION_FIELD_NUMBER = 1;
    public int version_;

    public static final int PARAMS_FIELD_NUMBER = 2;
    public ParamsMessage params_;

    private VersionedParams2() {
    }


    /**
     * Delegates to parsePartialFrom with the default instance as the template.
     */
    public static VersionedParams2 parseFrom(ByteInput input, RegistryLite registry)
            throws InvalidProtocolBufferException2 {
        return GeneratedMessageLite2.parsePartialFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(DynamicAction action) {
        switch (action) {
            case NEW_MUTABLE_INSTANCE: {
                return new VersionedParams2();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names are listed version first, then params, following field numbers 1 and
                // 2.
                Object[] objects = new Object[]{"version_", "params_"};
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Reads the volatile field once, then checks it again under the class lock, so
                // threads racing here store a single parser.
                MessageParser<VersionedParams2> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedParams2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite2.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports 1; nothing is computed or memoized for this message.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Any action not handled above throws.
        throw new UnsupportedOperationException();
    }

    private static volatile MessageParser<VersionedParams2> PARSER;
    private static final VersionedParams2 DEFAULT_INSTANCE = new VersionedParams2();

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in source
        // order.
        GeneratedMessageLite2.registerDefaultInstance(VersionedParams2.class, DEFAULT_INSTANCE);
    }

    public static final class Builder
            extends GeneratedMessageLite2.GeneratedBuilder
            implements VersionedParamsOrBuilder {
        private Builder() {
            // Each new builder starts from the shared default instance.
            super(DEFAULT_INSTANCE);
        }


        /**
         * params = 2;
         */
        public Builder setParams(ParamsMessage value) {
            // copyOnWrite runs before the write; the builder returns itself for chaining.
            copyOnWrite();
            ((VersionedParams2) instance).params_ = value;
            return this;
        }

        /**
         * version = 1;
         */
        public Builder clearVersion() {
            // Resets to 0, the int default, after the same copyOnWrite step.
            copyOnWrite();
            ((VersionedParams2) instance).version_ = 0;
            return this;
        }

    }
}
