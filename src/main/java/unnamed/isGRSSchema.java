/*
 * Declares a final class with no declared members.
 */
package unnamed;

public final class isGRSSchema {
}
