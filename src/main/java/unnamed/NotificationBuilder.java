/*
 * Fluent builder that collects optional notification settings, each kept as null until its setter
 * is called. Every setter returns the builder so calls can chain, and build passes the whole
 * builder to NotificationConfig. The static getters take a builder and return one field, so other
 * classes in the package can read the private state.
 */
package unnamed;

public final class NotificationBuilder {
    private String title;
    private String subtitle;
    private ColorSpec colorSpec;
    private String iconUrl;
    private String bodyText;
    private Integer priority;
    private String category;
    private Boolean sticky;
    private Boolean autoCancel;
    private Boolean ongoing;
    private Integer timeoutSeconds;

    public final NotificationBuilder setPriority(Integer n) {
        // Clears the sign bit, so negatives become large positives: -1 becomes 2147483647, while 5
        // stays 5. A null argument throws NullPointerException at intValue.
        this.priority = Integer.valueOf(n.intValue() & Integer.MAX_VALUE);
        return this;
    }

    /**
     * Static reader for the private colorSpec field; the getters that follow work the same way for
     * the other fields.
     */
    static ColorSpec getColorSpec(NotificationBuilder builder) {
        return builder.colorSpec;
    }

    static Boolean getSticky(NotificationBuilder builder) {
        return builder.sticky;
    }

    static Boolean getOngoing(NotificationBuilder builder) {
        return builder.ongoing;
    }

    static Boolean getAutoCancel(NotificationBuilder builder) {
        return builder.autoCancel;
    }

    static Integer getPriority(NotificationBuilder builder) {
        return builder.priority;
    }

    static Integer getTimeoutSeconds(NotificationBuilder builder) {
        return builder.timeoutSeconds;
    }

    static String getSubtitle(NotificationBuilder builder) {
        return builder.subtitle;
    }

    static String getBodyText(NotificationBuilder builder) {
        return builder.bodyText;
    }

    static String getCategory(NotificationBuilder builder) {
        return builder.category;
    }

    static String getTitle(NotificationBuilder builder) {
        return builder.title;
    }

    static String getIconUrl(NotificationBuilder builder) {
        return builder.iconUrl;
    }

    public final NotificationBuilder setSubtitle(String value) {
        this.subtitle = value;
        return this;
    }

    public final NotificationBuilder setBodyText(String value) {
        this.bodyText = value;
        return this;
    }

    /**
     * Boolean and Integer setters store the boxed value as given, so null resets the setting to
     * unset.
     */
    public final NotificationBuilder setSticky(Boolean value) {
        this.sticky = value;
        return this;
    }

    public final NotificationBuilder setOngoing(Boolean value) {
        this.ongoing = value;
        return this;
    }

    public final NotificationBuilder setAutoCancel(Boolean value) {
        this.autoCancel = value;
        return this;
    }

    public final NotificationBuilder setColorSpec(ColorSpec defaults) {
        this.colorSpec = defaults;
        return this;
    }

    public final NotificationBuilder setCategory(String value) {
        this.category = value;
        return this;
    }

    public final NotificationBuilder setTitle(String value) {
        this.title = value;
        return this;
    }

    public final NotificationBuilder setTimeoutSeconds(Integer n) {
        this.timeoutSeconds = n;
        return this;
    }

    public final NotificationBuilder setIconUrl(String value) {
        this.iconUrl = value;
        return this;
    }

    /**
     * Fields not set stay null in the builder that the config receives.
     */
    public final NotificationConfig build() {
        return new NotificationConfig(this, null);
    }
}
