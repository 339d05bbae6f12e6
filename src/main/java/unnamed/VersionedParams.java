/*
 * Holds a three-field message: an int version, a Parameters value and a throwsif value, numbered 1
 * to 3 by the constants below. New values come from the nested Builder, which starts from the
 * shared default instance and whose setters call g() before writing into the message cast from b.
 * Method e maps each operation code to a new instance, a builder, the field layout, the default
 * instance or a parser made once on first use.
 */
package unnamed;

public final class VersionedParams extends rM<VersionedParams, VersionedParams.Builder>
        implements VersionedParamsOrBuilder {
    private static final VersionedParams DEFAULT_INSTANCE = new VersionedParams();
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Volatile so that the double-checked creation in e hands other threads a fully built parser.
     */
    private static volatile NR<VersionedParams> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    public Parameters params_;
    public throwsif keyValue_ = throwsif.e;
    public int version_;

    public static final class Builder extends rM.write<VersionedParams, Builder>
            implements VersionedParamsOrBuilder {
        private Builder() {
            super(VersionedParams.DEFAULT_INSTANCE);
        }

        public final Builder clearVersion() {
            g();
            ((VersionedParams) this.b).version_ = 0;
            return this;
        }

        public final Builder setParams(Parameters parameters) {
            g();
            ((VersionedParams) this.b).params_ = parameters;
            return this;
        }

        public final Builder setKeyValue(throwsif throwsif) {
            g();
            ((VersionedParams) this.b).keyValue_ = throwsif;
            return this;
        }

        /**
         * Ignores its byte argument and delegates to the private no-argument constructor; e uses
         * it for NEW_BUILDER.
         */
        Builder(byte b) {
            this();
        }
    }

    public static VersionedParams parseFrom(throwsif throwsif, throwsnew throwsnew) throws yb {
        return (VersionedParams) rM.e(DEFAULT_INSTANCE, throwsif, throwsnew);
    }

    public static VersionedParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.t();
    }

    private VersionedParams() {
    }

    @Override
    public final Object e(AudioAttributesImplApi26Parcelizer t) {
        switch (t) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedParams();
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case BUILD_MESSAGE_INFO:
                // Field names are listed in field-number order: version_ is 1, params_ is 2 and
                // keyValue_ is 3.
                return new NW(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The first read takes no lock; the second read under the class lock stops two
                // racing threads from each creating a parser.
                NR<VersionedParams> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (VersionedParams.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new IconCompatParcelizer<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always answers 1, so the message counts as initialized whatever its field values
                // are, and the set case below stores nothing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        rM.e(VersionedParams.class, DEFAULT_INSTANCE);
    }
}
