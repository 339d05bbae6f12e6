package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Messages between the Dart side and the document-reading plugin (ReadIdPlugin): each data class
 * travels as a list of its fields under its own type byte of {@link ReadIdCodec}, an extension of the
 * standard codec, on one BasicMessageChannel per host call.
 */
public final class ReadIdMessages {

    private ReadIdMessages() {
    }

    public enum ErrorCode {
        CANCELLED,
        TIMEOUT,
        FLOW_FAILED,
        NFC_ACCESS_CONTROL_RETRY,
        NOT_SUPPORTED,
        INVALID_SESSION_TYPE,
        NETWORK_ERROR,
        FINISH_SESSION_ERROR,
        VERIFY_TOKEN_FAILED
    }

    public enum DocumentTypeData {
        PASSPORT,
        ID_CARD
    }

    public enum MrzValidationData {
        NONE,
        ACCESS_CONTROL,
        FULL
    }

    public enum RequirementData {
        NOT_REQUIRED,
        PREFERRED,
        REQUIRED
    }

    public enum NfcResultDataModeData {
        NONE,
        ALL
    }

    public enum VizMode {
        NONE,
        ALL
    }

    public enum DateFormatOption {
        DDMMYY,
        MMDDYY,
        YYMMDD
    }

    public enum DateSeparatorOption {
        DOTS,
        HYPHENS,
        STROKES
    }


    /** A message that travels as the list of its fields. */
    abstract static class ListMessage {
        final List<Object> fields;

        ListMessage(List<Object> fields) {
            this.fields = fields;
        }

        final Object at(int index) {
            return index < fields.size() ? fields.get(index) : null;
        }

        List<Object> toList() {
            return fields;
        }
    }

    /** The Dart side writes an int that fits in 32 bits as an Integer. */
    static Long asLong(Object value) {
        return value == null ? null : ((Number) value).longValue();
    }

    public static final class VizFlowData extends ListMessage {
        VizFlowData(List<Object> fields) { super(fields); }

        public String getOAuthToken() { return (String) at(0); }
        public String getOpaqueId() { return (String) at(1); }
        public Long getAllowManualCaptureAfterTimeout() { return asLong(at(2)); }
        @SuppressWarnings("unchecked")
        public List<String> getAllowedPageTypes() { return (List<String>) at(3); }
        public RequirementData getFaceImageFeatureRequirement() { return (RequirementData) at(4); }
        public Boolean getFastCaptureMode() { return (Boolean) at(5); }
        public RequirementData getMrzFeatureRequirement() { return (RequirementData) at(6); }
        public Boolean getShouldAllowLoweringQualityRequirements() { return (Boolean) at(7); }
        public Boolean getShouldRequireNoFingerOnDocument() { return (Boolean) at(8); }
        public Boolean getShouldRequireNoGlareOnDocument() { return (Boolean) at(9); }
        public Boolean getShouldRequireSharpImage() { return (Boolean) at(10); }
        public Boolean getTouchToFocusEnabled() { return (Boolean) at(11); }
        public Boolean getShouldPlayShutterSound() { return (Boolean) at(12); }
        public Boolean getShouldShowDocumentSelection() { return (Boolean) at(13); }
        public VizMode getVizResultDataMode() { return (VizMode) at(14); }

        /** Reads the MRZ validation (key 5), the QR code requirement (key 3) or the torch button flag (key 1) of args[0]. */
        public static Object dispatch(int selector, int salt1, int salt2, int salt3, int offset, Object[] args, int salt4) {
            VizFlowData data = (VizFlowData) args[0];
            switch (selector + offset) {
                case 1:
                    return data.at(15);
                case 3:
                    return data.at(16);
                case 5:
                    return data.at(17);
                default:
                    throw new IllegalArgumentException("No VIZ flow field for key " + (selector + offset));
            }
        }
    }

    public static final class CanFlowData extends ListMessage {
        CanFlowData(List<Object> fields) { super(fields); }

        public String getCan() { return (String) at(0); }
    }

    public static final class MrzFlowData extends ListMessage {
        MrzFlowData(List<Object> fields) { super(fields); }

        public String getDocumentNumber() { return (String) at(0); }
        public String getDateOfBirth() { return (String) at(1); }

        /** Reads the date of expiry (key 0) of args[0]. */
        public static Object dispatch(int salt1, int selector, int salt2, int offset, Object[] args, int salt3, int salt4) {
            MrzFlowData data = (MrzFlowData) args[0];
            if (selector + offset == 0) {
                return data.at(2);
            }
            throw new IllegalArgumentException("No MRZ field for key " + (selector + offset));
        }
    }

    public static final class DocumentInfoData extends ListMessage {
        DocumentInfoData(List<Object> fields) { super(fields); }

        public String getDocumentCode() { return (String) at(0); }
        public String getIssuingState() { return (String) at(1); }
        public String getDocumentName() { return (String) at(2); }
        public String getDocumentVersion() { return (String) at(3); }
    }

    public static final class NfcFlowData extends ListMessage {
        NfcFlowData(List<Object> fields) { super(fields); }

        public Boolean getCanRetry() { return (Boolean) at(0); }
        public MrzFlowData getMrzFlowData() { return (MrzFlowData) at(1); }
        public DocumentInfoData getDocumentInfo() { return (DocumentInfoData) at(2); }
        public String getOAuthToken() { return (String) at(3); }
        public String getOpaqueId() { return (String) at(4); }
        public Boolean getReuseSession() { return (Boolean) at(5); }
        public Long getAllowSkipReadingAfterAttempts() { return asLong(at(6)); }
        public Boolean getAllowResumeNfcReading() { return (Boolean) at(7); }
        public Boolean getShouldReadImages() { return (Boolean) at(8); }

        /** Reads the CAN data (key 1), the document type (key 2) or the result data mode (key 4) of args[0]. */
        public static Object dispatch(int salt1, int salt2, int salt3, int selector, int offset, int salt4, Object[] args) {
            NfcFlowData data = (NfcFlowData) args[0];
            switch (selector + offset) {
                case 1:
                    return data.at(9);
                case 2:
                    return data.at(10);
                case 4:
                    return data.at(11);
                default:
                    throw new IllegalArgumentException("No NFC flow field for key " + (selector + offset));
            }
        }
    }

    /** Builds a result message field by field. */
    abstract static class MessageBuilder<B extends MessageBuilder<B>> {
        final Object[] fields;

        MessageBuilder(int size) {
            fields = new Object[size];
        }

        @SuppressWarnings("unchecked")
        final B put(int index, Object value) {
            fields[index] = value;
            return (B) this;
        }

        final List<Object> list() {
            return new ArrayList<>(Arrays.asList(fields));
        }
    }

    public static final class VizResult extends ListMessage {
        VizResult(List<Object> fields) { super(fields); }

        public String getSessionId() { return (String) at(0); }
        @SuppressWarnings("unchecked")
        public List<String> getMrz() { return (List<String>) at(1); }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder() { super(2); }
            public Builder setSessionId(String value) { return put(0, value); }
            public Builder setMrz(List<String> value) { return put(1, value); }
            public VizResult build() { return new VizResult(list()); }
        }
    }

    public static final class NfcResult extends ListMessage {
        NfcResult(List<Object> fields) { super(fields); }

        public String getSessionId() { return (String) at(0); }
        public IdentityData getIdentityData() { return (IdentityData) at(1); }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder() { super(2); }
            public Builder setSessionId(String value) { return put(0, value); }
            public Builder setIdentityData(IdentityData value) { return put(1, value); }
            public NfcResult build() { return new NfcResult(list()); }
        }
    }

    public static final class JalleLorToken extends ListMessage {
        JalleLorToken(List<Object> fields) { super(fields); }

        public Long getAttemptsLeft() { return asLong(at(0)); }
        public String getVerifyToken() { return (String) at(1); }
        public String getRiskProfile() { return (String) at(2); }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder() { super(3); }
            public Builder setAttemptsLeft(Long value) { return put(0, value); }
            public Builder setVerifyToken(String value) { return put(1, value); }
            public Builder setRiskProfile(String value) { return put(2, value); }
            public JalleLorToken build() { return new JalleLorToken(list()); }
        }
    }

    public static final class JalleLorValidation extends ListMessage {
        JalleLorValidation(List<Object> fields) { super(fields); }

        public Long getAttemptsLeft() { return (Long) at(0); }
        public Boolean getFrameAvailable() { return (Boolean) at(1); }
        public Boolean getPassed() { return (Boolean) at(2); }
        public String getReason() { return (String) at(3); }
        public String getVerifyToken() { return (String) at(4); }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder() { super(5); }
            public Builder setAttemptsLeft(Long value) { return put(0, value); }
            public Builder setFrameAvailable(Boolean value) { return put(1, value); }
            public Builder setPassed(Boolean value) { return put(2, value); }
            public Builder setReason(String value) { return put(3, value); }
            public Builder setVerifyToken(String value) { return put(4, value); }
            public JalleLorValidation build() { return new JalleLorValidation(list()); }
        }
    }

    public static final class DeviceCapabilities extends ListMessage {
        DeviceCapabilities(List<Object> fields) { super(fields); }

        public Boolean getHasFrontCameraAndNfc() { return (Boolean) at(0); }
        public Boolean getIsSupported() { return (Boolean) at(1); }
        public String getMinimumOsVersion() { return (String) at(2); }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder() { super(3); }
            public Builder setHasFrontCameraAndNfc(Boolean value) { return put(0, value); }
            public Builder setIsSupported(Boolean value) { return put(1, value); }
            public Builder setMinimumOsVersion(String value) { return put(2, value); }
            public DeviceCapabilities build() { return new DeviceCapabilities(list()); }
        }
    }

    /** Colours of the SDK's screens, as #RRGGBB or #AARRGGBB text. */
    public static final class Colors {
        private final List<Object> fields;

        private Colors(List<Object> fields) {
            this.fields = fields;
        }

        static Colors fromList(List<Object> list) {
            return new Colors(new ArrayList<>(list));
        }

        List<Object> toList() {
            return fields;
        }

        private String at(int index) {
            return (String) fields.get(index);
        }

        public String textColor() { return at(0); }
        public String titleColor() { return at(1); }
        public String statusBarColor() { return at(2); }
        public String navigationBarColor() { return at(3); }
        public String backgroundColor() { return at(4); }
        public String headerColor() { return at(5); }
        public String loadingColor() { return at(6); }
        public String successColor() { return at(7); }
        public String warningColor() { return at(8); }
        public String buttonTextColor() { return at(9); }
        public String pressedColor() { return at(10); }
        public String pressedTextColor() { return at(11); }
        public String disabledColor() { return at(12); }
        public String wireframeColor() { return at(13); }
        public String statusTextColor() { return at(14); }
        public String statusBackgroundColor() { return at(15); }
        public String indicatorColor() { return at(16); }
        public String selectedIndicatorColor() { return at(17); }
        String errorColor() { return at(18); }
        String buttonColor() { return at(19); }
        String disabledTextColor() { return at(20); }
    }

    /** Reads the colours that ConfigurationMapper asks for by key: the key is selector + offset. */
    public static final class ColorDispatch {
        private ColorDispatch() {
        }

        public static Object resolve(int selector, int salt1, int salt2, int offset, int salt3, Object[] args, int salt4) {
            Colors colors = (Colors) args[0];
            switch (selector + offset) {
                case 1:
                    return colors.errorColor();
                case 4:
                    return colors.disabledTextColor();
                case 5:
                    return colors.buttonColor();
                default:
                    throw new IllegalArgumentException("No colour for key " + (selector + offset));
            }
        }
    }

    /** Settings shared by every flow. */
    public static final class FlowSettings {
        private Long timeoutSeconds;
        private Long instructionsPlayCount;
        private Boolean showInstructionsEveryTime;
        private Boolean debugEnabled;
        private Boolean allowScreenshots;
        private String baseUrl;
        private String language;
        private List<String> tlsPins;
        private DateFormatOption dateFormat;
        private DateSeparatorOption dateSeparator;
        private Colors colors;

        public Long getTimeoutSeconds() { return timeoutSeconds; }
        public Long instructionsPlayCount() { return instructionsPlayCount; }
        public Boolean showInstructionsEveryTime() { return showInstructionsEveryTime; }
        public Boolean debugEnabled() { return debugEnabled; }
        public Boolean allowScreenshots() { return allowScreenshots; }
        public List<String> tlsPins() { return tlsPins; }
        public DateFormatOption dateFormat() { return dateFormat; }
        public DateSeparatorOption dateSeparator() { return dateSeparator; }
        public Colors colors() { return colors; }

        /** Reads the base URL (key 0) or the language (key 3); the key is selector + offset. */
        public static Object lookup(Object[] args, int salt1, int salt2, int selector, int salt3, int salt4, int offset) {
            FlowSettings settings = (FlowSettings) args[0];
            switch (selector + offset) {
                case 0:
                    return settings.baseUrl;
                case 3:
                    return settings.language;
                default:
                    throw new IllegalArgumentException("No setting for key " + (selector + offset));
            }
        }

        @SuppressWarnings("unchecked")
        static FlowSettings fromList(List<Object> list) {
            FlowSettings settings = new FlowSettings();
            settings.timeoutSeconds = asLong(list.get(0));
            settings.instructionsPlayCount = asLong(list.get(1));
            settings.showInstructionsEveryTime = (Boolean) list.get(2);
            settings.debugEnabled = (Boolean) list.get(3);
            settings.allowScreenshots = (Boolean) list.get(4);
            settings.baseUrl = (String) list.get(5);
            settings.language = (String) list.get(6);
            settings.tlsPins = (List<String>) list.get(7);
            settings.dateFormat = (DateFormatOption) list.get(8);
            settings.dateSeparator = (DateSeparatorOption) list.get(9);
            settings.colors = (Colors) list.get(10);
            return settings;
        }

        List<Object> toList() {
            return new ArrayList<>(Arrays.asList(timeoutSeconds, instructionsPlayCount, showInstructionsEveryTime, debugEnabled,
                    allowScreenshots, baseUrl, language, tlsPins, dateFormat, dateSeparator, colors));
        }
    }

    /** Identity data read from the chip, as sent back to the Dart side. */
    public static final class IdentityData {
        private final List<Object> fields;

        private IdentityData(List<Object> fields) {
            this.fields = fields;
        }

        List<Object> toList() {
            return fields;
        }

        static IdentityData fromList(List<Object> list) {
            return new IdentityData(new ArrayList<>(list));
        }

        public String getDocumentCode() { return (String) fields.get(0); }
        public String getDocumentNumber() { return (String) fields.get(1); }
        public String getDateOfExpiry() { return (String) fields.get(2); }
        public String getIssuingCountry() { return (String) fields.get(3); }
        public String getNationality() { return (String) fields.get(4); }
        public String getNameOfHolder() { return (String) fields.get(5); }
        public String getSecondaryIdentifier() { return (String) fields.get(6); }
        public String getPrimaryIdentifier() { return (String) fields.get(7); }
        public String getGender() { return (String) fields.get(8); }
        public String getDateOfBirth() { return (String) fields.get(9); }
        public String getPersonalNumber() { return (String) fields.get(10); }

        public static final class Builder {
            private final Object[] fields = new Object[11];

            public Builder documentCode(String value) { fields[0] = value; return this; }
            public Builder documentNumber(String value) { fields[1] = value; return this; }
            public Builder dateOfExpiry(String value) { fields[2] = value; return this; }
            Builder issuingCountry(String value) { fields[3] = value; return this; }
            public Builder nationality(String value) { fields[4] = value; return this; }
            Builder nameOfHolder(String value) { fields[5] = value; return this; }
            public Builder secondaryIdentifier(String value) { fields[6] = value; return this; }
            public Builder primaryIdentifier(String value) { fields[7] = value; return this; }
            public Builder gender(String value) { fields[8] = value; return this; }
            public Builder dateOfBirth(String value) { fields[9] = value; return this; }
            public Builder personalNumber(String value) { fields[10] = value; return this; }

            public IdentityData build() {
                return new IdentityData(new ArrayList<>(Arrays.asList(fields)));
            }

            /**
             * Sets the issuing country (key 1) or the holder's name (key 0) given in args[1] on the builder in
             * args[0]; the key is selector + offset.
             */
            public static Object applyField(int selector, int salt1, int salt2, int salt3, int offset, int salt4, Object[] args) {
                Builder builder = (Builder) args[0];
                String value = (String) args[1];
                switch (selector + offset) {
                    case 0:
                        return builder.nameOfHolder(value);
                    case 1:
                        return builder.issuingCountry(value);
                    default:
                        throw new IllegalArgumentException("No identity field for key " + (selector + offset));
                }
            }
        }
    }

    /** Extends the standard codec with the message classes above, each under its own type byte. */
    static class ReadIdCodec extends StandardMessageCodec {
        static final ReadIdCodec INSTANCE = new ReadIdCodec();

        private static final byte ENUM = (byte) 128;
        private static final int FIRST_MESSAGE_TYPE = 129;

        private static final List<Class<? extends Enum<?>>> ENUMS = Arrays.asList(ErrorCode.class, DocumentTypeData.class,
                MrzValidationData.class, RequirementData.class, NfcResultDataModeData.class, VizMode.class, DateFormatOption.class,
                DateSeparatorOption.class);

        private static final List<Class<?>> MESSAGES = Arrays.asList(FlowSettings.class, Colors.class, IdentityData.class,
                VizFlowData.class, CanFlowData.class, MrzFlowData.class, DocumentInfoData.class, NfcFlowData.class, VizResult.class,
                NfcResult.class, JalleLorToken.class, JalleLorValidation.class, DeviceCapabilities.class);

        private static Object fromList(int index, List<Object> list) {
            switch (index) {
                case 0: return FlowSettings.fromList(list);
                case 1: return Colors.fromList(list);
                case 2: return IdentityData.fromList(list);
                case 3: return new VizFlowData(list);
                case 4: return new CanFlowData(list);
                case 5: return new MrzFlowData(list);
                case 6: return new DocumentInfoData(list);
                case 7: return new NfcFlowData(list);
                case 8: return new VizResult(list);
                case 9: return new NfcResult(list);
                case 10: return new JalleLorToken(list);
                case 11: return new JalleLorValidation(list);
                default: return new DeviceCapabilities(list);
            }
        }

        private static List<Object> toList(Object value) {
            if (value instanceof FlowSettings) {
                return ((FlowSettings) value).toList();
            } else if (value instanceof Colors) {
                return ((Colors) value).toList();
            } else if (value instanceof IdentityData) {
                return ((IdentityData) value).toList();
            }
            return ((ListMessage) value).toList();
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            int index = (type & 0xFF) - FIRST_MESSAGE_TYPE;
            if (type == ENUM) {
                List<Object> pair = (List<Object>) readValue(buffer);
                Class<? extends Enum<?>> enumClass = ENUMS.get(((Number) pair.get(0)).intValue());
                return enumClass.getEnumConstants()[((Number) pair.get(1)).intValue()];
            } else if (index >= 0 && index < MESSAGES.size()) {
                return fromList(index, (List<Object>) readValue(buffer));
            }
            return super.readValueOfType(type, buffer);
        }

        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value != null && MESSAGES.contains(value.getClass())) {
                stream.write(FIRST_MESSAGE_TYPE + MESSAGES.indexOf(value.getClass()));
                writeValue(stream, toList(value));
            } else if (value instanceof Enum && ENUMS.contains(((Enum<?>) value).getDeclaringClass())) {
                stream.write(ENUM);
                writeValue(stream, Arrays.asList(ENUMS.indexOf(((Enum<?>) value).getDeclaringClass()), ((Enum<?>) value).ordinal()));
            } else {
                super.writeValue(stream, value);
            }
        }
    }

    /** Answer of an asynchronous host call. */
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    /** Answer of an asynchronous host call without a value. */
    public interface VoidResult {
        void success();

        void error(Throwable error);
    }

    /** What the Dart side may ask of the plugin. */
    public interface HostApi {
        void startVizFlow(FlowSettings settings, VizFlowData data, Result<VizResult> result);

        void startNfcFlow(FlowSettings settings, NfcFlowData data, Result<NfcResult> result);

        void retrieveJalleLorVerifyToken(Result<JalleLorToken> result);

        void validateJalleLorVerifyToken(JalleLorToken verifyToken, Result<JalleLorValidation> result);

        DeviceCapabilities getCapabilities();

        void resetSession();

        void finishSession(VoidResult result);

        /** Sets api (or, with null, no one) up to answer each call on its channel of messenger. */
        static void setUp(BinaryMessenger messenger, HostApi api) {
            handle(messenger, "startVizFlow", api == null ? null : (args, reply) ->
                    api.startVizFlow((FlowSettings) args.get(0), (VizFlowData) args.get(1), reply.forResult()));
            handle(messenger, "startNfcFlow", api == null ? null : (args, reply) ->
                    api.startNfcFlow((FlowSettings) args.get(0), (NfcFlowData) args.get(1), reply.forResult()));
            handle(messenger, "retrieveJalleLorVerifyToken", api == null ? null : (args, reply) ->
                    api.retrieveJalleLorVerifyToken(reply.forResult()));
            handle(messenger, "validateJalleLorVerifyToken", api == null ? null : (args, reply) ->
                    api.validateJalleLorVerifyToken((JalleLorToken) args.get(0), reply.forResult()));
            handle(messenger, "getCapabilities", api == null ? null : (args, reply) -> reply.value(api.getCapabilities()));
            handle(messenger, "resetSession", api == null ? null : (args, reply) -> {
                api.resetSession();
                reply.value(null);
            });
            handle(messenger, "finishSession", api == null ? null : (args, reply) -> api.finishSession(new VoidResult() {
                @Override
                public void success() {
                    reply.value(null);
                }

                @Override
                public void error(Throwable error) {
                    reply.error(error);
                }
            }));
        }
    }

    /** Channel name of a host call; the Dart side sends on the same name. */
    public static String channelName(String method) {
        return "dev.flutter.pigeon.ReadIdHostApi." + method;
    }

    private interface Call {
        void answer(List<Object> args, Reply reply);
    }

    /** Replies as the Dart side expects: [value] on success, [code, message, details] on error. */
    private static final class Reply {
        private final BasicMessageChannel.Reply<Object> reply;

        Reply(BasicMessageChannel.Reply<Object> reply) {
            this.reply = reply;
        }

        void value(Object value) {
            reply.reply(new ArrayList<>(Collections.singletonList(value)));
        }

        void error(Throwable error) {
            String code = error instanceof ReadIdException ? ((ReadIdException) error).getCode().name() : error.getClass().getSimpleName();
            reply.reply(new ArrayList<>(Arrays.asList(code, error.getMessage(), String.valueOf(error.getCause()))));
        }

        <T> Result<T> forResult() {
            return new Result<T>() {
                @Override
                public void success(T result) {
                    value(result);
                }

                @Override
                public void error(Throwable error) {
                    Reply.this.error(error);
                }
            };
        }
    }

    @SuppressWarnings("unchecked")
    private static void handle(BinaryMessenger messenger, String method, Call call) {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, channelName(method), getCodec());
        if (call == null) {
            channel.setMessageHandler(null);
            return;
        }
        channel.setMessageHandler((message, reply) -> {
            Reply answer = new Reply(reply);
            try {
                call.answer(message == null ? new ArrayList<>() : (List<Object>) message, answer);
            } catch (RuntimeException error) {
                answer.error(error);
            }
        });
    }

    static MessageCodec<Object> getCodec() {
        return ReadIdCodec.INSTANCE;
    }
}
