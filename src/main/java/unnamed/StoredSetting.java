package unnamed;

public final class StoredSetting extends BaseSetting {
    /**
     * Constructs an instance of {@link StoredSetting} from the values of a {@link SettingSpec}.
     *
     * @param mgr the registry the setting belongs to
     * @param enteredSetting the spec whose values are copied
     */
    public StoredSetting(SettingsRegistry mgr, SettingSpec enteredSetting) {
        this(
                mgr,
                enteredSetting.getKey(),
                enteredSetting.getLabel(),
                enteredSetting.getDelegate(),
                enteredSetting.getDefaultValue(),
                enteredSetting.getStorageType(),
                enteredSetting.isCachable(),
                enteredSetting.isVisibleOnScreen(),
                enteredSetting.getFeatureConfig(),
                enteredSetting.getOnSet());
    }

    public StoredSetting(
            SettingsRegistry firebaseRemoteConfig,
            String key,
            String label,
            SettingDelegate delegate,
            Object defaultValue,
            SettingsRegistry.StorageType settingsType,
            boolean cachable,
            boolean isVisibleOnScreen,
            FeatureConfig featureConfig,
            SettingChangeCallback onSet) {
        super(
                firebaseRemoteConfig,
                key,
                label,
                delegate,
                defaultValue,
                settingsType,
                cachable,
                isVisibleOnScreen,
                featureConfig,
                onSet);
    }
}
