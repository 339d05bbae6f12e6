/*
 * Lite message type whose dispatch method answers numbered requests with an initialization flag,
 * the schema description, a new empty message, a builder or the shared default. Class
 * initialization creates that default once and registers it with LiteMessage under this class.
 */
package unnamed;

public final class ConfigMessage extends LiteMessage {
    // Field names are kept as they are: the message schema refers to them by name
    private int zze = -1;
    private ByteData zzh = ByteData.EMPTY;
    private String zzi = "";
    private boolean zzk = true;
    private boolean zzl = true;
    private int zzd;
    private boolean zzf;
    private int zzg;
    private boolean zzj;
    private boolean zzo;
    private int zzm;
    private int zzn;
    static final ConfigMessage DEFAULT_INSTANCE;

    private ConfigMessage() {
    }

    @Override
    protected final Object dispatch(int aVal, Object foo, Object bar) {
        // Selectors are shifted down by one, so selector 1 reaches case 0 and selector 6 reaches
        // case 5; any other selector falls through to null.
        switch (aVal - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Fifteen-entry schema table for buildMessageInfo; slots 4, 11 and 13 hold checker
                // objects and the remaining slots hold strings.
                Object[] objArr = new Object[15];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                objArr[4] = FieldChecks.CHECK;
                objArr[5] = "";
                objArr[6] = "";
                objArr[7] = "";
                objArr[8] = "";
                objArr[9] = "";
                objArr[10] = "";
                ValueVerifier valueVerifier = ResultConvertFailPendingResult.VERIFIER;
                objArr[11] = valueVerifier;
                objArr[12] = "";
                objArr[13] = valueVerifier;
                objArr[14] = "";
                return buildMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // DEFAULT_INSTANCE is set before registration, so case 5 hands out the same object that
        // LiteMessage was given.
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        LiteMessage.registerDefault(ConfigMessage.class, configMessage);
    }
}
