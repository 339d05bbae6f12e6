/*
 * Stateless singleton that returns its input cast to byte[]. Any other type throws
 * ClassCastException.
 */
package unnamed;

public final class SafeIntent implements notifyUpdateResult {

    private SafeIntent() {
    }

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }

    public static final SafeIntent INSTANCE = new SafeIntent();
}
