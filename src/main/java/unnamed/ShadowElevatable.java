/*
 * Interface extending ElevatedView without adding any members of its own.
 */
package unnamed;

public interface ShadowElevatable extends ElevatedView {}
