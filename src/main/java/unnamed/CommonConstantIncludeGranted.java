/*
 * Builder for CommonConstantRETKEY, seeded with its default instance; the argument constructor
 * ignores its argument.
 */
package unnamed;

public final class CommonConstantIncludeGranted extends onMessage {
    private CommonConstantIncludeGranted() {
        super(CommonConstantRETKEY.DEFAULT_INSTANCE);
    }

    CommonConstantIncludeGranted(Scopea scopea) {
        this();
    }
}
