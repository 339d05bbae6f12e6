/*
 * Fans out each call to c to every channel held in channelHolder.j, in list order, passing the
 * same two arguments; an empty list makes the call do nothing.
 */
package unnamed;

public final class TaskStackBuilder implements SharedPreferencesCompatEditorCompat.INotificationSideChannel {
    public final SharedPreferencesCompatEditorCompat.AudioAttributesImplApi26Parcelizer channelHolder;

    public TaskStackBuilder(SharedPreferencesCompatEditorCompat.AudioAttributesImplApi26Parcelizer as) {
        this.channelHolder = as;
    }

    @Override
    public final void c(SharedPreferencesCompatEditorCompat compat, SharedPreferencesCompatEditorCompat.AudioAttributesCompatParcelizer parcelizer) {
        for (SharedPreferencesCompatEditorCompat.INotificationSideChannel channel : channelHolder.j) {
            // A channel that throws stops the loop, so later channels miss that call.
            channel.c(compat, parcelizer);
        }
    }
}
