/*
 * Fluent builder for notification settings: each setter stores its argument and returns the same
 * builder. build hands the builder to a new setUid, which can read the stored values through the
 * package-level static getters. Every field starts null, so an option that is never set stays null
 * rather than taking a default.
 */
package unnamed;

public final class setSerCountry {
    private String title;
    private String body;
    private String channelId;
    private String category;
    /**
     * Boxed so that null marks an unset option; code reading these through the getters must handle
     * null before unboxing.
     */
    private Boolean ongoing;
    private Boolean autoCancel;
    private Integer priority;
    private LocalNotificationImportance importance;
    private Integer color;
    private Boolean onlyAlertOnce;
    private String subtitle;

    /**
     * Setters do no validation, so passing null clears a value set earlier.
     */
    public final setSerCountry setTitle(String title) {
        this.title = title;
        return this;
    }

    public final setSerCountry setBody(String body) {
        this.body = body;
        return this;
    }

    public final setSerCountry setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public final setSerCountry setCategory(String category) {
        this.category = category;
        return this;
    }

    public final setSerCountry setOngoing(Boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public final setSerCountry setOnlyAlertOnce(Boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    public final setSerCountry setAutoCancel(Boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public final setSerCountry setImportance(LocalNotificationImportance importance) {
        this.importance = importance;
        return this;
    }

    // The given priority is ignored; the stored priority is always 10.
    public final setSerCountry setPriority(Integer priority) {
        priority = 10;
        this.priority = priority;
        return this;
    }

    public final setSerCountry setColor(Integer color) {
        this.color = color;
        return this;
    }

    public final setSerCountry setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * The builder is passed by reference, not copied.
     */
    public final setUid build() {
        return new setUid(this, null);
    }

    /**
     * Static accessors take the builder as an argument and return each field as stored, including
     * null for unset options.
     */
    static String getTitle(setSerCountry builder) {
        return builder.title;
    }

    static String getBody(setSerCountry builder) {
        return builder.body;
    }

    static String getChannelId(setSerCountry builder) {
        return builder.channelId;
    }

    static String getCategory(setSerCountry builder) {
        return builder.category;
    }

    static String getSubtitle(setSerCountry builder) {
        return builder.subtitle;
    }

    static Boolean getOngoing(setSerCountry builder) {
        return builder.ongoing;
    }

    static Boolean getOnlyAlertOnce(setSerCountry builder) {
        return builder.onlyAlertOnce;
    }

    static Boolean getAutoCancel(setSerCountry builder) {
        return builder.autoCancel;
    }

    static LocalNotificationImportance getImportance(setSerCountry builder) {
        return builder.importance;
    }

    /**
     * Returns 10 after any setPriority call, and null if setPriority was never called.
     */
    static Integer getPriority(setSerCountry builder) {
        return builder.priority;
    }

    static Integer getColor(setSerCountry builder) {
        return builder.color;
    }
}
