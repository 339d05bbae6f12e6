/*
 * The static block creates one default instance, keeps it in zzb and registers it with
 * saveNotifySwitch.a under this class. Its two String fields start as empty strings, not null, and
 * PendingResultImplb is its builder.
 */
package unnamed;

public final class PendingResultImplc extends saveNotifySwitch {

    static final PendingResultImplc zzb;
    private int zzd;
    private String zze = "";
    private String zzf = "";

    static {
        PendingResultImplc factor = new PendingResultImplc();
        zzb = factor;
        saveNotifySwitch.a(PendingResultImplc.class, factor);
    }

    private PendingResultImplc() {
    }

    // Answers the base class's per-operation requests (init check, schema, new instance, builder, default).
    @Override
    protected final Object c(int operation, Object arg0, Object arg1) {
        // Codes are shifted down by one, so codes 1, 3, 4, 5 and 6 reach cases 0, 2, 3, 4 and 5.
        // Code 2 and any other value return null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return e(zzb, "", objects);
            case 3:
                return new PendingResultImplc();
            case 4:
                return new PendingResultImplb(null);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}
