package unnamed;

public interface ValueResolver {

    /**
     * Returns a value for the given key.
     *
     * @param lister the key for which a value is requested.
     * @param defaultValue the value returned when no other value is provided.
     * @param <T> the type of the value.
     */
    default <T> T resolve(
            ValueKey lister,
            T defaultValue) { return defaultValue; }
}
