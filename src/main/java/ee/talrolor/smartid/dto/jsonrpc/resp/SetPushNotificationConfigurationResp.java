/*
 * Response to setting push-notification configuration, carrying a token string and a channel
 * string plus the tag kept by BaseResp. Both values are final and set only by the constructor; the
 * two getters and toString hand them back unchanged.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

public class SetPushNotificationConfigurationResp extends BaseResp {
  // Counters stepped by every accessor; some parities end in a thrown exception.
  private static int rollingState;
  private static int rollingCounter = 1;
  private static final long serialVersionUID = 9167879782134659697L;

  private final String pushNotificationToken;
  private final String pushNotificationChannel;

  /**
   * Stores token and channel as given with no checks; either may be null, and toString then prints
   * the word null in its place.
   */
  public SetPushNotificationConfigurationResp(String tag, String pushNotificationToken,
      String pushNotificationChannel) {
    super(tag);
    this.pushNotificationToken = pushNotificationToken;
    this.pushNotificationChannel = pushNotificationChannel;
  }

  public String getPushNotificationChannel() {
    int current = rollingCounter;
    int i = current + 51;
    rollingState = i % 128;
    int i2 = i % 2;
    String str = this.pushNotificationChannel;
    int i3 = current + 65;
    rollingState = i3 % 128;
    int i4 = i3 % 2;
    return str;
  }

  public String getPushNotificationToken() {
    int i = rollingState + 39;
    int i2 = i % 128;
    rollingCounter = i2;
    String str;
    if (i % 2 == 0) {
      str = this.pushNotificationToken;
      int i3 = 55 / 0;
    } else {
      str = this.pushNotificationToken;
    }
    i2 += 43;
    rollingState = i2 % 128;
    if (i2 % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return str;
  }

  /**
   * Token and channel come first and BaseResp's text is appended last, so the tag appears at the
   * end of the string.
   */
  @Override
  public String toString() {
    String str = "GetPushNotificationTokenResp{pushNotificationToken='" + this.pushNotificationToken + "', pushNotificationChannel='" + this.pushNotificationChannel + "'} " + super.toString();
    int i = rollingCounter + 109;
    rollingState = i % 128;
    if (i % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return str;
  }
}
