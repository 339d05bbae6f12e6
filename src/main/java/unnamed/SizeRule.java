package unnamed;

/**
 * A SizeRule defines rules for how to select a size given a list of possible sizes.
 */
public final class SizeRule {
    /**
     * The default rule, without a size.
     */
    public static final SizeRule NONE;

    static {
        // NONE has a null size and mode 0.
        NONE = new SizeRule();
    }

    public android.util.Size size;
    public int mode;

    private SizeRule() {
        this.size = null;
        this.mode = 0;
    }

    /**
     * Creates a rule for the given size.
     */
    public SizeRule(android.util.Size size) {
        // Rules built here start in mode 1; with equals not overridden, only NONE itself equals
        // SizeRule.NONE.
        this.size = size;
        this.mode = 1;
    }

}
