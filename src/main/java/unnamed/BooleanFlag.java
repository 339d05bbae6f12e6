package unnamed;

public final class BooleanFlag extends BooleanHolder {
    /**
     * Passes value to BooleanHolder, which holds it in a final field.
     */
    public BooleanFlag(boolean value) {
        super(value);
    }
}
