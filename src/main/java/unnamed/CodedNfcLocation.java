/*
 * Maps each location constant to a fixed integer code from 1 to 5 and finds the constant for a
 * given code.
 */
package unnamed;

public enum CodedNfcLocation {
    PASSPORT_FRONT_MIDDLE(1),
    PASSPORT_FRONT_LOW(2),
    PASSPORT_INNER_BACK_MIDDLE(3),
    ID_MIDDLE(4),
    DL_MIDDLE(5);
    public final int code;
    /**
     * Scans values() in declaration order and returns the first match, so fromCode(3) gives
     * PASSPORT_INNER_BACK_MIDDLE.
     */
    public static CodedNfcLocation fromCode(int code) {
        CodedNfcLocation[] locations = values();
        int length = locations.length;
        for(int index = 0; index < length; ++index) {
            CodedNfcLocation location = locations[index];
            if (location.code == code) {
                return location;
            }
        }
        // Any code without a constant fails here, for example 0 or 6.
        throw new NumberFormatException("Invalid code " + code);
    }
    private CodedNfcLocation(int code) {
        this.code = code;
    }
}
