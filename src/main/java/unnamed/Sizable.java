/*
 * Declares one method, size, returning an int for implementing types.
 */
package unnamed;

public interface Sizable {
    int size();
}
