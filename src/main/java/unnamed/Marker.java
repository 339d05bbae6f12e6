/*
 * Final class declared with no fields or methods.
 */
package unnamed;

public final class Marker {}
