/*
 * Chainable setters fill a callback and a limit; build passes this builder to CallbackLimitConfig,
 * which reads both back through the static getters.
 */
package unnamed;

public final class CallbackLimitBuilder {
    private Integer limit;
    private ResultCallback callback;

    public final CallbackLimitBuilder setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * A null limit throws NullPointerException on unboxing; a limit of -1 is stored as 2147483647.
     */
    public final CallbackLimitBuilder setLimit(Integer limit) {
        // clears the sign bit so the stored limit is never negative
        this.limit = limit.intValue() & 0x7fffffff;
        return this;
    }

    public final CallbackLimitConfig build() {
        return new CallbackLimitConfig(this, null);
    }

    static ResultCallback getCallback(CallbackLimitBuilder builder) {
        return builder.callback;
    }

    static Integer getLimit(CallbackLimitBuilder builder) {
        return builder.limit;
    }
}
