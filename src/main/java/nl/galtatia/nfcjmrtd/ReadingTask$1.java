/*
 * Holds lookup tables that map SessionType and DocumentType constants, by ordinal, to the case
 * numbers 1 and 2 used by switch statements on those enums.
 */
package nl.galtatia.nfcjmrtd;

import nl.galtatia.mrtd.model.DocumentType;
import nl.galtatia.mrtd.model.SessionType;

/* synthetic */ final class ReadingTask$1 {
    static final /* synthetic */ int[] $SwitchMap$nl$galtatia$mrtd$model$SessionType = new int[SessionType.values().length];
    static final /* synthetic */ int[] $SwitchMap$nl$galtatia$mrtd$model$DocumentType;

    static {
        // Catching NoSuchFieldError leaves the slot at 0 when the constant is missing from the
        // enum at runtime, so class loading does not fail.
        try {
            $SwitchMap$nl$galtatia$mrtd$model$SessionType[SessionType.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$nl$galtatia$mrtd$model$SessionType[SessionType.STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        // The array is sized to the current number of DocumentType constants, so every ordinal
        // falls within bounds.
        $SwitchMap$nl$galtatia$mrtd$model$DocumentType = new int[DocumentType.values().length];
        try {
            $SwitchMap$nl$galtatia$mrtd$model$DocumentType[DocumentType.ICAO_MRTD.ordinal()] = 1;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$nl$galtatia$mrtd$model$DocumentType[DocumentType.EU_EDL.ordinal()] = 2;
        } catch (NoSuchFieldError e4) {
        }
    }
}
