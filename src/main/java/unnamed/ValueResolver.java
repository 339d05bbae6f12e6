package unnamed;

public interface ValueResolver {

    /**
     * Returns a value for the given key.
     *
     * @param lister the key for which a value is requested.
     * @param defaultValue the value returned when no other value is provided.
     * @param <T> the type represented by the key.
     */
    default <T> T resolve(
            ValueKey<T> lister,
            T defaultValue) { return defaultValue; }
}
