package unnamed;

/**
 * Final and without members, so instances hold nothing and it cannot be subclassed.
 */
public final class EmptyHolder {

}
