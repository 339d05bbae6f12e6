/*
 * Holds a serializable challenge made of a session id, a byte array and an expiry time, with
 * equality based on all three values. The array is copied on the way in and on the way out, so no
 * caller shares the stored bytes.
 */
package nl.galtatia.mrtd.model;

import java.io.Serializable;
import java.util.Arrays;

import unnamed.ConfirmTransactionListener;

public class AAChallenge implements Serializable {
	private static final long serialVersionUID = -6116334664202219877L;
	private final long expiryTime;
	private final byte []challenge;
	private final String sessionId;
	
	/**
	 * A null challenge stays null; any other array is copied, so changing the caller's array
	 * afterwards does not alter this object.
	 */
	public AAChallenge(final String sessionId, final byte[] challenge, final long expiryTime) {
		this.sessionId = sessionId;
		if (challenge == null) {
			this.challenge = null;
		} else {
			this.challenge = new byte[challenge.length];
			System.arraycopy(challenge, 0, this.challenge, 0, challenge.length);
		}
		this.expiryTime = expiryTime;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AAChallenge other = (AAChallenge) obj;
		// Arrays.equals compares contents, so two instances with distinct arrays of the same bytes
		// are equal, and two null arrays also match.
		if (!Arrays.equals(challenge, other.challenge))
			return false;
		if (expiryTime != other.expiryTime)
			return false;
		if (sessionId == null) {
			if (other.sessionId != null)
				return false;
		} else if (!sessionId.equals(other.sessionId))
			return false;
		return true;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 13;
		result = prime * result + Arrays.hashCode(challenge);
		// Folds the 64-bit expiry into an int by XORing its high and low halves; for example
		// 0x100000001 becomes (int) 0x100000000, which is 0.
		result = prime * result + (int) (expiryTime ^ (expiryTime >>> 32));
		result = prime * result
				+ ((sessionId == null) ? 0 : sessionId.hashCode());
		return result;
	}
	@Override
	public String toString() {
		return "AAChallenge [" + "sessionId: " + sessionId + ", challenge: "
				+ ConfirmTransactionListener.bytesToString(challenge) + ", expiryTime: " + expiryTime + "]";
	}

	/**
	 * Returns a fresh copy on each call, or null when the object was built with a null array.
	 */
	public byte [] getChallenge() {
		if (challenge == null) {
			return null;
		}
		final byte []result = new byte[challenge.length];
		System.arraycopy(this.challenge, 0, result, 0, challenge.length);
		return result;
	}
	
	public String getSessionId() {
		return sessionId;
	}
	
	public long getExpiryTime() {
		return expiryTime;
	}
}
