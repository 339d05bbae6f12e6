/*
 * The package-visible constructor ignores its argument and passes getAccountName's default
 * instance to the onMessage superclass.
 */
package unnamed;

public final class ResolveResult extends onMessage {
    ResolveResult(getResponseType type) {
        super(getAccountName.DEFAULT_INSTANCE);
    }

    private ResolveResult() {
        super(null);
        if (true) {
            throw null;
        }
    }
}
