/*
 * Wraps one delegate and returns it from a(). The nested class does the same with an instance it
 * gets once, at construction, from NotificationCompatCarExtenderUnreadConversationBuilder.a().
 */
package unnamed;

public class TemporalNoiseQuirk implements ShareCompatIntentBuilder {

    public final setStatusBarBackgroundResource delegate;

    @Override
    public final setStatusBarBackgroundResource a() {
        return this.delegate;
    }

    public static final class INotificationSideChannel implements setImplementationMode<TemporalNoiseQuirk> {
        public final NotificationCompatCarExtenderUnreadConversationBuilder instance;

        public INotificationSideChannel() {
            // Fetched once; every later a() returns the same object.
            this.instance = NotificationCompatCarExtenderUnreadConversationBuilder.a();
        }

        @Override
        public final NotificationCompatCarExtenderUnreadConversation a() {
            return this.instance;
        }

    }

    public TemporalNoiseQuirk(setStatusBarBackgroundResource delegate) {
        this.delegate = delegate;
    }
}
