/*
 * Contract for objects that expose one timestamp as a long.
 */
package unnamed;

public interface HasTimestamp {

    long getTimestamp();

}
