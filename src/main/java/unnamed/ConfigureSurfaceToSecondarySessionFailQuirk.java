/*
 * Holds a single quirk name, set once at construction and readable within the package.
 */
package unnamed;

public final class ConfigureSurfaceToSecondarySessionFailQuirk {
    final String quirkName;

    public ConfigureSurfaceToSecondarySessionFailQuirk(String quirkName) {
        this.quirkName = quirkName;
    }
}
