/*
 * Lookup table from ServiceAccountKeyCertificate ordinals to switch case numbers: ICAO_MRTD gives
 * 1, EU_EDL gives 2, any other constant 0.
 */
package unnamed;

public abstract class getSafetyDetectAttestationResult {
    public static final int[] $SwitchMap$unnamed$ServiceAccountKeyCertificate = new int[ServiceAccountKeyCertificate.values().length];

    static {
        // A missing constant is skipped instead of failing class initialization.
        try {
            $SwitchMap$unnamed$ServiceAccountKeyCertificate[ServiceAccountKeyCertificate.ICAO_MRTD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ServiceAccountKeyCertificate[ServiceAccountKeyCertificate.EU_EDL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
