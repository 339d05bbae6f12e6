/*
 * Maps DocumentType ordinals to case numbers: ICAO_MRTD to 1, EU_EDL to 2, and every other ordinal
 * to 0.
 */
package unnamed;

import nl.galtatia.mrtd.model.DocumentType;

public abstract class DocumentTypeSwitchMap {
    public static final int[] $SwitchMap$nl$galtatia$mrtd$model$DocumentType;

    static {
        int[] is = new int[DocumentType.values().length];
        // A constant that is absent at run time raises NoSuchFieldError, which is swallowed so its
        // slot stays 0.
        try {
            is[DocumentType.ICAO_MRTD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DocumentType.EU_EDL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nl$galtatia$mrtd$model$DocumentType = is;
    }
}
