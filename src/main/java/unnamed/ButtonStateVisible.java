/*
 * Acts as the reply callback for a Flutter BasicMessageChannel message. When the response arrives,
 * it forwards the listener and signKey given at construction, with the response, to access$7600 on
 * removeOnNewIntentListener. Static counters shared by all instances are stepped modulo 128 before
 * the call.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ButtonStateVisible implements BasicMessageChannel.Reply {
    private CNISBackIdentityCardorJrPs.removeOnPictureInPictureModeChangedListener bean;
    private String signKey;
    private static int stateA = 1, stateB = 0;

    public ButtonStateVisible(CNISBackIdentityCardorJrPs.removeOnPictureInPictureModeChangedListener listener, String key) {
        this.bean = listener;
        this.signKey = key;
    }

    @Override
    public final void reply(Object response) {
        int check = 2 % 2;
        int sum = stateA + 117;
        stateB = sum % 128;
        int parity = sum % 2;

        CNISBackIdentityCardorJrPs.removeOnNewIntentListener.access$7600(this.bean, this.signKey, response);

        int newSum = stateA + 15;
        stateB = newSum % 128;
        if (newSum % 2 != 0) {
            int junk = 25 / 0;
        }
    }
}
