/*
 * Protocol-buffer-lite message with title and subtitle text and alignment, scale and opacity
 * bounds and a mode, tracking which fields were set in bitField0. One DEFAULT_INSTANCE is
 * registered when the class loads and backs newBuilder, while dynamicMethod maps numbered requests
 * to a constant byte, schema info, a new message, a new builder or the default instance.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageBase {
    static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private String title  = "";
    private Alignment titleAlignment = Alignment.DEFAULT;
    private String subtitle = "";
    private Alignment subtitleAlignment = Alignment.DEFAULT;
    /**
     * Until changed, scale runs 0.25 to 0.5, opacity 0.25 to 0.85 and mode is 1.
     */
    private float minScale = 0.25f;
    private float minOpacity = 0.25f;
    private float maxScale = 0.5f;
    private float maxOpacity = 0.85f;
    private int mode = 1;
    private int bitField0;

    static {
        // Runs once at class load, after the field initializer above has built DEFAULT_INSTANCE,
        // so the registered instance is never null.
        registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Private so instances come only from DEFAULT_INSTANCE and dynamicMethod.
     */
    private SettingsMessage() {
    }


    public static void setSubtitleAlignment(SettingsMessage settingsMessage, Alignment value) {
        settingsMessage.subtitleAlignment = value;
        // Bit 8 marks subtitleAlignment as set while setTitleAlignment uses 0x02, so each setter
        // touches only its own bit and earlier bits survive.
        settingsMessage.bitField0 |= 8;
    }

    public static void setTitleAlignment(SettingsMessage settingsMessage, Alignment value) {
        settingsMessage.titleAlignment = value;
        settingsMessage.bitField0 |= 0x02;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // Cases are zero-based: method 1 gives the byte 1, 3 schema info, 4 a new message, 5 a
        // builder, 6 the default instance; 2 and any other value fall through to null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);


            case 2:
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                        });
            case 3:
                return new SettingsMessage();


            case 4:
                return new SettingsMessageBuilder((byte) 0);

            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static SettingsMessageBuilder newBuilder() {
        // Builders come from the shared default instance and are cast to SettingsMessageBuilder.
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

}
