package ee.talrolor.smartid.tse.dto;

import android.os.Bundle;

import ee.talrolor.smartid.tse.inter.TSEListener;

/**
 * Object model which wraps a {@link ProtoKeyState} to include required information such as queue tag or a listener.
 */
public class KeyStateQueue {

	/**
	 * Held by reference; changes to the state object show through this wrapper.
	 */
	private final ProtoKeyState state;

	/**
	 * Queue tag for the {@link KeyStateQueue#state}
	 */
	private final String tag;

	/**
	 * Listener to notify about the changes to
	 * this {@link KeyStateQueue#state}
	 */
	private final TSEListener listener;

	/**
	 * Extra data provided with the request
	 */
	private final Bundle extras;

	/**
	 * No argument is checked, so each getter may return null if null was passed in.
	 */
	public KeyStateQueue(ProtoKeyState state, String queueTag, Bundle dataBundle, TSEListener tseListener) {
		this.state = state;
		tag = queueTag;
		extras = dataBundle;
		listener = tseListener;
	}

	/**
	 * Listener and extras are rendered through their own toString.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("KeyStateQueue{");
		sb.append("state=").append(state);
		sb.append(", tag='").append(tag).append('\'');
		sb.append(", listener=").append(listener);
		sb.append(", extras=").append(extras);
		sb.append('}');
		return sb.toString();
	}

	public String getTag() {
		return tag;
	}

	public ProtoKeyState getState() {
		return state;
	}

	public TSEListener getListener() {
		return listener;
	}

	public Bundle getExtras() {
		return extras;
	}
}
