/*
 * Builds a Config once from the given ConfigSource at construction and returns it from getConfig.
 */
package unnamed;

public final class ConfigHolder {
    private final Config config;

    ConfigHolder(ConfigSource configSource, ConfigContext configContext) {
        this.config = ConfigSource.build(configSource);
    }

    public final Config getConfig() {
        return this.config;
    }
}
