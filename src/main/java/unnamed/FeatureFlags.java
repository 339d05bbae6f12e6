/*
 * Keeps one mutable, package-wide static switch that begins as true.
 */
package unnamed;

final class FeatureFlags {
    static boolean enabled = true;
}
