package unnamed;

/**
 * Final and without members, so instances carry no state and it cannot be subclassed.
 */
public final class EmptyMarker {

}
