package unnamed;

/**
 * Functional interface.
 */
public interface Applier<T, U> {

    /**
     * Single abstract method, so a lambda can supply it.
     */
    U apply(T t);
}
