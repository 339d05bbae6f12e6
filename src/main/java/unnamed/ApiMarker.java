/*
 * Empty final implementation of ApiMarkerInterface, adding no state or behavior.
 */
package unnamed;

public final class ApiMarker implements ApiMarkerInterface {}
