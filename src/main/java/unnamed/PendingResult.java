/*
 * The static block creates one default instance, keeps it in zzb and registers it with
 * saveNotifySwitch.a under this class. With a private constructor, other instances come only from
 * c.
 */
package unnamed;

public final class PendingResult extends saveNotifySwitch {

    static final PendingResult zzb;
    private int zzd;
    private int zze;
    private long zzf;

    static {
        PendingResult instance = new PendingResult();
        zzb = instance;
        saveNotifySwitch.a(PendingResult.class, instance);
    }

    private PendingResult() {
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
                Object[] objects = {"", "", InnerApiClient.b, ""};
                return e(zzb, "", objects);
            case 3:
                return new PendingResult();
            case 4:
                return new InnerPendingResult(null);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}
