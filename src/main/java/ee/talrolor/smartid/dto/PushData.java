/*
 * Immutable pair of a push notification token and its channel, set once in the constructor;
 * neither value is checked, so either may be null. toString prints the full token.
 */
package ee.talrolor.smartid.dto;

import java.io.Serializable;

/**
 * Push notification data wrapper class.
 */
public class PushData implements Serializable {

	private static final long serialVersionUID = 7130047305400002904L;
	private final String pushNotificationToken;
	private final String pushNotificationChannel;

	public PushData(final String pushNotificationToken,
	                final String pushNotificationChannel) {
		this.pushNotificationToken = pushNotificationToken;
		this.pushNotificationChannel = pushNotificationChannel;
	}

	public String getPushNotificationChannel() {
		return pushNotificationChannel;
	}

	public String getPushNotificationToken() {
		return pushNotificationToken;
	}

	@Override
	public String toString() {
		return "PushData{" +
				"pushNotificationToken='" + pushNotificationToken + '\'' +
				", pushNotificationChannel='" + pushNotificationChannel + '\'' +
				'}';
	}
}
