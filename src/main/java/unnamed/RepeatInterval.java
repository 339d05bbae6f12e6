package unnamed;

public final class RepeatInterval {
    public static final int identityHashOf(Object object) {
        return System.identityHashCode(object);
    }
}
