/*
 * Marker interface that adds nothing to setAllowedDataGroupsToRead.
 */
package unnamed;

public interface ConnectionResult extends setAllowedDataGroupsToRead {}
