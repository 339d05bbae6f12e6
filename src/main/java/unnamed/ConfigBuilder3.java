/*
 * Collects six configuration parts through chained setters and turns them into a ConfigSnapshot
 * with build. The static getters let ConfigSnapshot's constructor read the builder's private
 * fields. A snapshot copies the references that are present at build time, so later setter calls
 * reassign only the builder's fields, while the objects themselves stay shared.
 */
package unnamed;

public final class ConfigBuilder3 {
    private ServiceProvider serviceProvider;
    private ConfigHolder configHolder;
    private KeyHolder keyHolder;
    private ModelType infoSource;
    private DataSource dataSource;
    private JsonInfo jsonInfo;

    /**
     * These static accessors take the builder as an argument, so ConfigSnapshot can read private
     * state without public getters on the builder.
     */
    static JsonInfo getJsonInfo(ConfigBuilder3 configBuilder) {
        return configBuilder.jsonInfo;
    }

    static ModelType getInfoSource(ConfigBuilder3 configBuilder) {
        return configBuilder.infoSource;
    }

    static ServiceProvider getServiceProvider(ConfigBuilder3 configBuilder) {
        return configBuilder.serviceProvider;
    }

    static DataSource getDataSource(ConfigBuilder3 configBuilder) {
        return configBuilder.dataSource;
    }

    static ConfigHolder getConfigHolder(ConfigBuilder3 configBuilder) {
        return configBuilder.configHolder;
    }

    static KeyHolder getKeyHolder(ConfigBuilder3 configBuilder) {
        return configBuilder.keyHolder;
    }

    /**
     * Every setter overwrites any earlier value, accepts null and returns this, so calls can be
     * chained in any order before build.
     */
    public final ConfigBuilder3 setJsonInfo(JsonInfo jsonInfo) {
        this.jsonInfo = jsonInfo;
        return this;
    }

    public final ConfigBuilder3 setInfoSource(ModelType modelType) {
        this.infoSource = modelType;
        return this;
    }

    public final ConfigBuilder3 setServiceProvider(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
        return this;
    }

    public final ConfigBuilder3 setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public final ConfigBuilder3 setConfigHolder(ConfigHolder configHolder) {
        this.configHolder = configHolder;
        return this;
    }

    public final ConfigBuilder3 setKeyHolder(KeyHolder keyHolder) {
        this.keyHolder = keyHolder;
        return this;
    }

    public final ConfigSnapshot build() {
        // Any part that was never set reaches the snapshot as null, and build can be called more
        // than once to get separate snapshots.
        return new ConfigSnapshot(this, null);
    }
}
