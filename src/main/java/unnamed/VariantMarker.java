/*
 * Interface with no members of its own that only extends MarkerInterface.
 */
package unnamed;

public interface VariantMarker extends MarkerInterface {}
