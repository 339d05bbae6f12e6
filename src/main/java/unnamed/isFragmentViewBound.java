/*
 * Declares an interface with no methods or constants.
 */
package unnamed;

public interface isFragmentViewBound {
}
