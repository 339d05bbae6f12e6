/*
 * Single-method contract for anything that exposes an integer code.
 */
package unnamed;

public interface ConnectInfo {
    int getCode();
}
