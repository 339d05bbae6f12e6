/*
 * Holds a push notification token and channel on top of the id kept by BaseResp, and shows them in
 * toString ahead of BaseResp's own text. The two static ints are shared by all instances. Each
 * getter and toString call updates them modulo 128, so a branch taken in one call depends on the
 * calls made before it.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.BaseResp;

public class SetPushNotificationTokenResp extends BaseResp {

    private static final long serialVersionUID = 9167879782134659697L;
    /**
     * Starts at 1; like lastComputed, it stays within 0..127 because of the % 128 updates.
     */
    private static int flagValue = 1;
    private static int lastComputed = 0;
    // additional response:
    private final String pushNotificationToken;
    private final String pushNotificationChannel;

    public SetPushNotificationTokenResp(String id, String pushNotificationToken, String pushNotificationChannel) {
        super(id);
        this.pushNotificationToken = pushNotificationToken;
        this.pushNotificationChannel = pushNotificationChannel;
    }

    public String getPushNotificationChannel() {
        // Example: with flagValue at its initial 1, lastComputed becomes 122 and then 48, and the
        // channel is returned either way.
        int n = flagValue + 121;
        lastComputed = n % 128;
        String string = this.pushNotificationChannel;
        int n2 = flagValue + 47;
        lastComputed = n2 % 128;
        return string;
    }

    public String getPushNotificationToken() {
        // Example: with lastComputed at 48, n is 83, which is odd, so flagValue becomes 83 and the
        // token is returned.
        int n = lastComputed + 35;
        flagValue = n % 128;
        String string = this.pushNotificationToken;
        if (n % 2 == 0) {
            // call on a null receiver, throws NullPointerException
            ((SetPushNotificationTokenResp) null).superHashCode();
        }
        return string;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("GetPushNotificationTokenResp{pushNotificationToken='");
        // Example: with flagValue at 1, n4 is 4, which is even, so bl is true.
        int n4 = flagValue + 3;
        lastComputed = n4 % 128;
        boolean bl = n4 % 2 == 0;
        if (!bl) {
            stringBuilder.append(this.pushNotificationToken);
            stringBuilder.append('\u0019');
        } else {
            stringBuilder.append(this.pushNotificationToken);
            stringBuilder.append('\'');
        }
        int n6 = flagValue + 73;
        lastComputed = n6 % 128;
        stringBuilder.append(", pushNotificationChannel='");
        stringBuilder.append(this.pushNotificationChannel);
        int n7 = flagValue + 3;
        lastComputed = n7 % 128;
        boolean bl3 = n7 % 2 == 0;
        if (bl3) {
            stringBuilder.append('\'');
            stringBuilder.append("} ");
        } else {
            stringBuilder.append(',');
            stringBuilder.append("} ");
        }
        String string = stringBuilder.append(super.toString()).toString();
        // Example: with lastComputed at 4, flagValue becomes 95.
        int n = lastComputed + 91;
        flagValue = n % 128;
        return string;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
