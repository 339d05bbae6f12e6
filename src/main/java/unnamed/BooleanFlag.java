package unnamed;

public final class BooleanFlag extends BooleanHolder {
    /**
     * Passes z to BooleanHolder, which holds it in a final field.
     */
    public BooleanFlag(boolean z) {
        super(z);
    }
}
