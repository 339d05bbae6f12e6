/*
 * Empty interface that only inherits the members of NE.
 */
package unnamed;

public interface ConfigOptionsE extends NE {
}
