/*
 * Builds, once at class load, a table that maps each page type's ordinal to a case number: FRONT
 * to 1, BACK to 2, CUSTOM to 3.
 */
package unnamed;

public abstract class PageTypeMapping {
    public static final int[] $SwitchMap$nl$galtatia$ocr$vizcapture$api$PageType;

    static {
        int[] mapping = new int[nl.galtatia.ocr.vizcapture.api.PageType.values().length];
        // Each NoSuchFieldError is ignored so that a constant missing at runtime leaves its slot
        // at 0, and the other mappings still build.
        try {
            mapping[nl.galtatia.ocr.vizcapture.api.PageType.FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[nl.galtatia.ocr.vizcapture.api.PageType.BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[nl.galtatia.ocr.vizcapture.api.PageType.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nl$galtatia$ocr$vizcapture$api$PageType = mapping;
    }
}
