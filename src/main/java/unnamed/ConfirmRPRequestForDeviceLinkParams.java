/*
 * Builds two lookup tables at class load, one for MRZType and one for getTseStorageV11. Each table
 * maps an enum ordinal to a case number starting at 1, so a switch can branch on a plain int. Each
 * entry is set in its own try block, so a constant missing at runtime leaves its slot at 0 while
 * the other entries are still filled.
 */
package unnamed;

import nl.galtatia.mrtd.model.MRZType;

public abstract class ConfirmRPRequestForDeviceLinkParams {
    public static final int[] $SwitchMap$nl$galtatia$mrtd$model$MRZType;
    public static final int[] $SwitchMap$unnamed$getTseStorageV11;

    static {
        // Sized by values(), so every ordinal has a slot; ordinals not listed keep 0.
        int[] is = new int[MRZType.values().length];
        try {
            // TD1 maps to 1 and so on up to EDL, which maps to 6.
            is[MRZType.TD1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[MRZType.TD2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[MRZType.TD3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[MRZType.MRV_A.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[MRZType.MRV_B.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[MRZType.EDL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$nl$galtatia$mrtd$model$MRZType = is;
        // Same scheme for getTseStorageV11: a switch reads is1[value.ordinal()], so FEMALE gives 2
        // and UNSPECIFIED gives 4.
        int[] is1 = new int[getTseStorageV11.values().length];
        try {
            is1[getTseStorageV11.MALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is1[getTseStorageV11.FEMALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is1[getTseStorageV11.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is1[getTseStorageV11.UNSPECIFIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$getTseStorageV11 = is1;
    }
}
