/*
 * Holds five settings copied once from a ConfigBuilder2 through its static accessors; every field
 * is final and has only a getter, so a Config cannot change after it is built.
 */
package unnamed;

public final class Config {
    private final Long timeout;
    private final ConfigListener listener;
    private final Boolean retryEnabled;
    private final Boolean secureEnabled;
    private final Boolean cacheEnabled;

    /**
     * Package-private and reached through ConfigBuilder2.build; builder fields never set arrive as
     * null, and later setter calls on the builder do not reach this instance.
     */
    Config(ConfigBuilder2 builder, BuildMarker marker) {
        this.timeout = ConfigBuilder2.getTimeout(builder);
        this.listener = ConfigBuilder2.getListener(builder);
        this.retryEnabled = ConfigBuilder2.getRetryEnabled(builder);
        this.secureEnabled = ConfigBuilder2.getSecureEnabled(builder);
        this.cacheEnabled = ConfigBuilder2.getCacheEnabled(builder);
    }

    public final ConfigListener getListener() {
        return this.listener;
    }

    public final Boolean getSecureEnabled() {
        return this.secureEnabled;
    }

    public final Boolean getCacheEnabled() {
        return this.cacheEnabled;
    }

    public final Boolean getRetryEnabled() {
        return this.retryEnabled;
    }

    public final Long getTimeout() {
        return this.timeout;
    }
}
