/*
 * Declares a Policies.Policy implementation that adds no members of its own.
 */
package unnamed;

public final class DefaultPolicy implements Policies.Policy {
}
