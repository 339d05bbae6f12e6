/*
 * The static block creates one default instance, keeps it in zzb and registers it with
 * saveNotifySwitch.a under this class. Besides two ints it holds getUserIdentify, ConnectServiceb
 * and getNotice fields, and its builder type is checkApiClient.
 */
package unnamed;

public final class PendingResultImpla extends saveNotifySwitch {

    static final PendingResultImpla zzb;
    private int zzd;
    private int zze;
    private getUserIdentify zzf;
    private ConnectServiceb zzg;
    private getNotice zzh;

    static {
        PendingResultImpla signals = new PendingResultImpla();
        zzb = signals;
        saveNotifySwitch.a(PendingResultImpla.class, signals);
    }

    private PendingResultImpla() {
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
                Object[] objects = {"", "", discardedPendingResult.c, "", "", ""};
                return e(zzb, "", objects);
            case 3:
                return new PendingResultImpla();
            case 4:
                return new checkApiClient(null);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}
