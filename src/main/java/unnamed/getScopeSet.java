package unnamed;

/**
 * Declares no members, so it serves only as a type marker.
 */
public interface getScopeSet {
}
