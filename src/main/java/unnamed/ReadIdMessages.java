package unnamed;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Messages between the Dart side and the document-reading plugin (ReadIDBodyText): each data class
 * travels as a list of its fields under its own type byte of {@link ReadIdCodec}, an extension of the
 * standard codec, on one BasicMessageChannel per host call.
 */
public final class ReadIdMessages {

    private ReadIdMessages() {
    }

    public enum ErrorCode {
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
            settings.timeoutSeconds = (Long) list.get(0);
            settings.instructionsPlayCount = (Long) list.get(1);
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

        private static final byte FLOW_SETTINGS = (byte) 128;
        private static final byte COLORS = (byte) 129;
        private static final byte IDENTITY_DATA = (byte) 130;
        private static final byte ENUM = (byte) 131;

        private static final List<Class<? extends Enum<?>>> ENUMS = Arrays.asList(ErrorCode.class, DocumentTypeData.class,
                MrzValidationData.class, RequirementData.class, NfcResultDataModeData.class, VizMode.class, DateFormatOption.class,
                DateSeparatorOption.class);

        @Override
        @SuppressWarnings("unchecked")
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            switch (type) {
                case FLOW_SETTINGS:
                    return FlowSettings.fromList((List<Object>) readValue(buffer));
                case COLORS:
                    return Colors.fromList((List<Object>) readValue(buffer));
                case IDENTITY_DATA:
                    return IdentityData.fromList((List<Object>) readValue(buffer));
                case ENUM: {
                    List<Object> pair = (List<Object>) readValue(buffer);
                    Class<? extends Enum<?>> enumClass = ENUMS.get(((Number) pair.get(0)).intValue());
                    return enumClass.getEnumConstants()[((Number) pair.get(1)).intValue()];
                }
                default:
                    return super.readValueOfType(type, buffer);
            }
        }

        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof FlowSettings) {
                stream.write(FLOW_SETTINGS);
                writeValue(stream, ((FlowSettings) value).toList());
            } else if (value instanceof Colors) {
                stream.write(COLORS);
                writeValue(stream, ((Colors) value).toList());
            } else if (value instanceof IdentityData) {
                stream.write(IDENTITY_DATA);
                writeValue(stream, ((IdentityData) value).toList());
            } else if (value instanceof Enum && ENUMS.contains(((Enum<?>) value).getDeclaringClass())) {
                stream.write(ENUM);
                writeValue(stream, Arrays.asList(ENUMS.indexOf(((Enum<?>) value).getDeclaringClass()), ((Enum<?>) value).ordinal()));
            } else {
                super.writeValue(stream, value);
            }
        }
    }

    static MessageCodec<Object> getCodec() {
        return ReadIdCodec.INSTANCE;
    }
}
