/*
 * Empty interface that only inherits the members of NE.
 */
package unnamed;

public interface ConfigOptionsG extends NE {
}
