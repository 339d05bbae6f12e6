/*
 * Holds content, id and trigger, read once from the given cancelNotificationsWithIdTag through its
 * static accessors and afterwards only returned by the getters.
 */
package unnamed;

public final class getScheduledNotifications {
    private final getInitialNotification content;
    private final Integer id;
    private final isInteractive trigger;

    /**
     * The fields are assigned only here; each getter returns the same reference on every call.
     */
    getScheduledNotifications(cancelNotificationsWithIdTag cancelnotificationswithidtag, getChannels getchannels) {
        this.content = cancelNotificationsWithIdTag.content(cancelnotificationswithidtag);
        this.id = cancelNotificationsWithIdTag.id(cancelnotificationswithidtag);
        this.trigger = cancelNotificationsWithIdTag.trigger(cancelnotificationswithidtag);
    }

    public final getInitialNotification getContent() {
        return this.content;
    }

    public final isInteractive getTrigger() {
        return this.trigger;
    }

    public final Integer getId() {
        return this.id;
    }
}
