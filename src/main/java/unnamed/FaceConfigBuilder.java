/*
 * Turns a thick-or-thin model choice and a DetectorConfig into a ConfigMessage. The flag picks the
 * model type and the config is wrapped in a holder. Both are set on a ConfigBuilder3, which
 * ConfigMessages.wrap then converts into the result.
 */
package unnamed;

public final class FaceConfigBuilder implements ConfigFactory {
    private boolean thick;
    private DetectorConfig config;

    @Override
    public final ConfigMessage build() {
        boolean thick = this.thick;
        DetectorConfig config = this.config;
        // A fresh builder is made on each build call, so repeated builds share no builder state.
        ConfigBuilder3 cb = new ConfigBuilder3();
        // true selects TYPE_THICK; false selects TYPE_THIN.
        cb.setInfoSource(thick ? ModelType.TYPE_THICK : ModelType.TYPE_THIN);
        ConfigHolderBuilder holderBuilder = new ConfigHolderBuilder();
        holderBuilder.setConfig(config);
        cb.setConfigHolder(holderBuilder.build());
        return ConfigMessages.wrap(cb);
    }

    public FaceConfigBuilder(boolean thick, DetectorConfig config) {
        this.thick = thick;
        this.config = config;
    }
}
