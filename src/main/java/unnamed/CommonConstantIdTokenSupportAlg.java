/*
 * Builder for CommonConstantACTION, started from its default instance; the one-argument
 * constructor ignores its argument.
 */
package unnamed;

public final class CommonConstantIdTokenSupportAlg extends onMessage {
    private CommonConstantIdTokenSupportAlg() {
        super(CommonConstantACTION.DEFAULT_INSTANCE);
    }

    CommonConstantIdTokenSupportAlg(getScopeUri getscopeuri) {
        this();
    }
}
