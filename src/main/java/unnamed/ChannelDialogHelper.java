package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelDialogHelper {
    /**
     * Attaches a {@link SideChannelWrapper} to the channel if it has none yet and hands it, together
     * with the callback, to the channel's {@link IntegrityDialog}.
     *
     * @param channel channel the dialog belongs to
     * @param onFinish callback passed on to the dialog
     */
    public static final <T extends getCodabarMinCodeLength.INotificationSideChannel & IntegrityRequestBuilder> void showIntegrityDialog(final T channel, final Function0<Unit> onFinish) {
        SideChannelWrapper callback = channel.r();
        // The wrapper is created and attached only once. Later calls reuse the one the channel
        // already holds.
        if (callback == null) {
            callback = new SideChannelWrapper(channel);
            channel.a(callback);
        }

        // The channel must also be a DialogOwner, or this cast throws ClassCastException.
        IntegrityDialog dialog = IntegrityDialogRequestBuilder.i((DialogOwner) channel).p();
        // The wrapper must also be a SideChannelHandle, or this cast throws ClassCastException.
        SideChannelHandle handle = (SideChannelHandle) callback;
        SideChannelWrapper.Mode mode = SideChannelWrapper.Mode;
        dialog.a(handle, ((SideChannelWrapper.Mode) null).c(), onFinish);
    }

    public ChannelDialogHelper() {
    }
}
