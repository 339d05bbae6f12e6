/*
 * Defers one call: when run, it hands the stored editor and the fixed
 * SESSION_ERROR_SURFACE_NEEDS_RESET value to the channel's c method, so the call can be posted to
 * any executor.
 */
package unnamed;

public final class NotifyChannelRunnable implements Runnable {
    public final SharedPreferencesCompatEditorCompat.INotificationSideChannel channel;
    public final SharedPreferencesCompatEditorCompat editor;

    @Override
    public final void run() {
        this.channel.c(this.editor, SharedPreferencesCompatEditorCompat.AudioAttributesCompatParcelizer.SESSION_ERROR_SURFACE_NEEDS_RESET);
    }

    public NotifyChannelRunnable(final SharedPreferencesCompatEditorCompat.INotificationSideChannel channel, final SharedPreferencesCompatEditorCompat editor) {
        this.channel = channel;
        this.editor = editor;
    }
}
