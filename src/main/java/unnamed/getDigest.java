/*
 * Builds four int arrays once, when the class loads, for getAuthReKeyError, CodedNfcLocation,
 * addReKeyListenerTag and the imported ImageType. Each array is indexed by a constant's ordinal
 * and gives each listed constant a case number from 1 upward. Each array is filled in a local
 * variable and only then stored in its public static final field, so readers never see a
 * half-filled table.
 */
package unnamed;

import nl.galtatia.logging.ImageType;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class getDigest {
    public static final int[] $SwitchMap$unnamed$getAuthReKeyError;
    public static final int[] $SwitchMap$unnamed$CodedNfcLocation;
    public static final int[] $SwitchMap$unnamed$addReKeyListenerTag;
    public static final int[] $SwitchMap$nl$galtatia$logging$ImageType;

    static {
        // Sizing by values().length gives every constant a slot; constants not listed below keep
        // 0, a number no listed constant receives.
        int[] authReKeyErrors = new int[getAuthReKeyError.values().length];
        // Each store has its own try, so a constant absent from the enum at run time raises
        // NoSuchFieldError. That error skips only this entry rather than failing class
        // initialization.
        try {
            authReKeyErrors[getAuthReKeyError.NO_CHIP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            authReKeyErrors[getAuthReKeyError.SUPPORTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            authReKeyErrors[getAuthReKeyError.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            authReKeyErrors[getAuthReKeyError.UNSUPPORTED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$getAuthReKeyError = authReKeyErrors;
        // Case numbers follow listing order, not ordinals: PASSPORT_FRONT_LOW gets 3 wherever it
        // sits in CodedNfcLocation.
        int[] identityData = new int[CodedNfcLocation.values().length];
        try {
            identityData[CodedNfcLocation.DL_MIDDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            identityData[CodedNfcLocation.ID_MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            identityData[CodedNfcLocation.PASSPORT_FRONT_LOW.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            identityData[CodedNfcLocation.PASSPORT_FRONT_MIDDLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            identityData[CodedNfcLocation.PASSPORT_INNER_BACK_MIDDLE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$CodedNfcLocation = identityData;
        int[] reKeyListenerTags = new int[addReKeyListenerTag.values().length];
        try {
            reKeyListenerTags[addReKeyListenerTag.NO_BAC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            reKeyListenerTags[addReKeyListenerTag.NO_PACE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            reKeyListenerTags[addReKeyListenerTag.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            reKeyListenerTags[addReKeyListenerTag.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$addReKeyListenerTag = reKeyListenerTags;
        // ImageType has three listed constants, FRONT, BACK and CUSTOM, numbered 1 to 3.
        int[] imageTypes = new int[ImageType.values().length];
        try {
            imageTypes[ImageType.FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            imageTypes[ImageType.BACK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            imageTypes[ImageType.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$nl$galtatia$logging$ImageType = imageTypes;
    }
}
