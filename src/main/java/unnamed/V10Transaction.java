/*
 * Declares one method, which returns a getTimestampMs value.
 */
package unnamed;

public interface V10Transaction {
    getTimestampMs timestamp();
}
