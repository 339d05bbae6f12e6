/*
 * Names three classification modes whose getNumber codes 0, 1 and 2 follow declaration order.
 */
package unnamed;

public enum ClassificationMode implements NumberedEnum {
    UNKNOWN_CLASSIFICATIONS(0),
    NO_CLASSIFICATIONS(1),
    ALL_CLASSIFICATIONS(2);

    private final int code;

    ClassificationMode(int code) {
        this.code = code;
    }

    @Override
    public final int getNumber() {
        return this.code;
    }
}
