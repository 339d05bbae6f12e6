/*
 * Holds client configuration read once from a ClientOptionsBuilder. The constructor copies each of
 * its eleven values through the builder's static accessors, and the getters hand back those same
 * references unchanged. Nothing can be set after construction, so an instance keeps the values the
 * builder held at that moment, and later builder changes do not reach it.
 */
package unnamed;

public final class ClientOptions {
  private final String tokenName;
  private final String regionCode;
  private final String labelText;
  private final String versionText;
  private final BiSetting setting;
  private final String appIdValue;
  /**
   * Boxed Boolean and Integer fields can hold null, so the flag and number getters can return
   * null, and unboxing that null throws.
   */
  private final Boolean enabledValue;
  private final Boolean collectValue;
  private final Boolean activeValue;
  private final Integer sampleRateValue;
  private final Integer limitValue;

  /**
   * Package-private, so only code in this package can call it.
   */
  ClientOptions(ClientOptionsBuilder builder, ConstructorToken initParam) {
    this.tokenName = ClientOptionsBuilder.tokenOf(builder);
    this.regionCode = ClientOptionsBuilder.regionOf(builder);
    this.labelText = ClientOptionsBuilder.labelOf(builder);
    this.versionText = ClientOptionsBuilder.versionOf(builder);
    this.setting = ClientOptionsBuilder.settingOf(builder);
    this.appIdValue = ClientOptionsBuilder.appIdOf(builder);
    this.enabledValue = ClientOptionsBuilder.enabledOf(builder);
    this.collectValue = ClientOptionsBuilder.collectOf(builder);
    this.activeValue = ClientOptionsBuilder.activeOf(builder);
    this.sampleRateValue = ClientOptionsBuilder.sampleRateOf(builder);
    this.limitValue = ClientOptionsBuilder.limitOf(builder);
  }

  public final String getToken() {
    return tokenName;
  }

  public final String getRegion() {
    return regionCode;
  }

  public final String getAppId() {
    return appIdValue;
  }

  public final String getLabel() {
    return labelText;
  }

  public final String getVersion() {
    return versionText;
  }

  public final BiSetting getSetting() {
    return setting;
  }

  public final Boolean getEnabledFlag() {
    return enabledValue;
  }

  public final Boolean getActiveFlag() {
    return activeValue;
  }

  public final Boolean getCollectFlag() {
    return collectValue;
  }

  public final Integer getSampleRate() {
    return sampleRateValue;
  }

  public final Integer getLimit() {
    return limitValue;
  }
}
