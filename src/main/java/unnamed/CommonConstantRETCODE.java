/*
 * Builder for HmsMessageServicea, seeded with its default instance; the argument constructor
 * discards its argument.
 */
package unnamed;

public final class CommonConstantRETCODE extends onMessage {
    private CommonConstantRETCODE() {
        super(HmsMessageServicea.DEFAULT_INSTANCE);
    }

    CommonConstantRETCODE(CommonConstantLocalPermission commonConstantLocalPermission) {
        this();
    }
}
