/*
 * Table from CertificateType ordinal to a fixed case number: ICAO_MRTD gives 1, EU_EDL gives 2,
 * other constants 0. Each slot is filled in its own try, so a constant absent at run time leaves
 * only its slot at 0.
 */
package unnamed;

public abstract class CertificateTypeMapping {
    // Case numbers for switches over CertificateType
    public static final int[] $SwitchMap$unnamed$CertificateType = new int[CertificateType.values().length];

    static {
        try {
            $SwitchMap$unnamed$CertificateType[CertificateType.ICAO_MRTD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CertificateType[CertificateType.EU_EDL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
