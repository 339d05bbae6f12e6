/*
 * Accumulates a timeout, a listener and three Boolean switches through chainable setters, each
 * returning this builder, and build copies them into a new Config. Config's constructor reads the
 * values back through the static package-private getters, so a field never set stays null in the
 * result. One builder can be built more than once, and each Config gets the values current at that
 * call.
 */
package unnamed;

public final class ConfigBuilder2 {
    private Long timeout;
    private Boolean cacheEnabled;
    private ConfigListener listener;
    private Boolean retryEnabled;
    private Boolean secureEnabled;

    /**
     * A null timeout throws NullPointerException on unboxing; a timeout of -1 becomes
     * Long.MAX_VALUE.
     */
    public final ConfigBuilder2 setTimeout(Long timeout) {
        // clears the sign bit so the stored timeout is never negative
        this.timeout = timeout & 0x7fffffffffffffffL;
        return this;
    }

    static ConfigListener getListener(ConfigBuilder2 builder) {
        return builder.listener;
    }

    static Boolean getSecureEnabled(ConfigBuilder2 builder) {
        return builder.secureEnabled;
    }

    static Boolean getCacheEnabled(ConfigBuilder2 builder) {
        return builder.cacheEnabled;
    }

    static Boolean getRetryEnabled(ConfigBuilder2 builder) {
        return builder.retryEnabled;
    }

    static Long getTimeout(ConfigBuilder2 builder) {
        return builder.timeout;
    }

    public final ConfigBuilder2 setSecureEnabled(Boolean secureEnabled) {
        this.secureEnabled = secureEnabled;
        return this;
    }

    public final ConfigBuilder2 setCacheEnabled(Boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public final ConfigBuilder2 setListener(ConfigListener listener) {
        this.listener = listener;
        return this;
    }

    public final ConfigBuilder2 setRetryEnabled(Boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
        return this;
    }

    public final Config build() {
        return new Config(this, null);
    }
}
