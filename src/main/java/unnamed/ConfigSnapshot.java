/*
 * Holds in final fields the six configuration parts read from a ConfigBuilder3 when it is
 * constructed, and exposes them through plain getters. The snapshot keeps references, so it does
 * not follow later reassignments on the builder, but it shares whatever objects those references
 * point to.
 */
package unnamed;

public final class ConfigSnapshot {
    private final KeyHolder keyHolder;
    private final ServiceProvider serviceProvider;
    private final ModelType infoSource;
    private final DataSource dataSource;
    private final ConfigHolder configHolder;
    private final JsonInfo jsonInfo;

    ConfigSnapshot(ConfigBuilder3 configBuilder, ThreadIdCache unused) {
        // Each value comes from the builder's static accessor, so a part that was never set
        // arrives here as null.
        this.keyHolder = ConfigBuilder3.getKeyHolder(configBuilder);
        this.serviceProvider = ConfigBuilder3.getServiceProvider(configBuilder);
        this.infoSource = ConfigBuilder3.getInfoSource(configBuilder);
        this.dataSource = ConfigBuilder3.getDataSource(configBuilder);
        this.configHolder = ConfigBuilder3.getConfigHolder(configBuilder);
        this.jsonInfo = ConfigBuilder3.getJsonInfo(configBuilder);
    }

    public final JsonInfo getJsonInfo() {
        return this.jsonInfo;
    }

    public final ModelType getInfoSource() {
        return this.infoSource;
    }

    public final ServiceProvider getServiceProvider() {
        return this.serviceProvider;
    }

    public final DataSource getDataSource() {
        return this.dataSource;
    }

    public final ConfigHolder getConfigHolder() {
        return this.configHolder;
    }

    public final KeyHolder getKeyHolder() {
        return this.keyHolder;
    }
}
