/*
 * Supplies AppSettings from the static settings source and throws NullPointerException if that
 * source returns null. One shared instance lives in a nested holder class, which the JVM
 * initializes on first access.
 */
package unnamed;

public final class AppSettingsFactory implements ObjectFactory {
    @Override
    public final Object get() {
        ProviderModules.Instances.SettingsSource settingsModule = ProviderModules.Instances.settingsModule;
        AppSettings settings = ProviderModules.Instances.SettingsSource.provide();
        // A null result from the source throws here rather than reaching the caller.
        if (settings == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        AppSettings checked = (AppSettings) settings;
        return settings;
    }

    static final class InstanceHolder {
        static final AppSettingsFactory INSTANCE = new AppSettingsFactory();
    }
}
