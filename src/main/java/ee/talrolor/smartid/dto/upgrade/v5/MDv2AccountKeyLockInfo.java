/*
 * Holds an account key's lock details (current and next lock durations in seconds, remaining PIN
 * attempts and the wrong-attempt count) as serializable values exposed through getters and a
 * toString summary. Every getter and toString also rewrites the two shared static counters, so the
 * result of one call depends on the calls made before it, across all instances. Depending on the
 * parity of an intermediate sum, a call can throw instead of returning.
 */
package ee.talrolor.smartid.dto.upgrade.v5;

import java.io.Serializable;

public class MDv2AccountKeyLockInfo implements Serializable {
	// Shared state counters, advanced on every accessor call; some states make an accessor fail.
	private static int tempCounter = 1;
	private static int tempState;
	private static final long serialVersionUID = 875751806794683729L;
	private int wrongAttempts;
	private int pinAttemptsLeftInTotal;
	private int pinAttemptsLeft;
	private int lockDurationSec;
	private int nextLockDurationSec;

	/**
	 * With tempCounter at its initial 1, next is 98, which is even, so the value is returned and
	 * tempState is left at 98.
	 */
	public int getLockDurationSec() {
		tempState = (tempCounter + 15) % 128;
		int lockDurationSec = this.lockDurationSec;
		int next = tempCounter + 97;
		tempState = next % 128;
		// An odd sum dereferences a null array and throws NullPointerException before the return.
		if (next % 2 != 0) {
			int length = ((Object[]) null).length;
		}
		return lockDurationSec;
	}

	/**
	 * Starting from tempState 98, next is 149, which is odd, so the value is returned and
	 * tempCounter becomes 21.
	 */
	public int getNextLockDurationSec() {
		tempCounter = (tempState + 57) % 128;
		int nextLockDurationSec = this.nextLockDurationSec;
		int next = tempState + 51;
		tempCounter = next % 128;
		if (next % 2 == 0) {
			int length = ((Object[]) null).length;
		}
		return nextLockDurationSec;
	}

	public int getPinAttemptsLeft() {
		int current = tempCounter + 125;
		tempState = current % 128;
		int pinAttemptsLeft = this.pinAttemptsLeft;
		if (current % 2 != 0) {
			((Object) null).hashCode();
		}
		tempState = (tempCounter + 107) % 128;
		return pinAttemptsLeft;
	}

	public int getPinAttemptsLeftInTotal() {
		tempCounter = (tempState + 49) % 128;
		int pinAttemptsLeftInTotal = this.pinAttemptsLeftInTotal;
		int next = tempState + 111;
		tempCounter = next % 128;
		if (next % 2 == 0) {
			// Integer division by zero throws ArithmeticException whenever the sum is even.
			int unused = 85 / 0;
		}
		return pinAttemptsLeftInTotal;
	}

	public int getWrongAttempts() {
		int current = tempState + 105;
		tempCounter = current % 128;
		int wrongAttempts = this.wrongAttempts;
		if (current % 2 == 0) {
			((Object) null).hashCode();
		}
		tempState = (tempCounter + 117) % 128;
		return wrongAttempts;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("AccountKeyLockInfo{lockDurationSec=");
		tempCounter = (tempState + 29) % 128;
		sb.append(lockDurationSec);
		int step = tempCounter + 49;
		tempState = step % 128;
		sb.append(", pinAttemptsLeft=");
		sb.append(pinAttemptsLeft);
		if (step % 2 != 0) {
			int length = ((Object[]) null).length;
		}
		tempState = (tempCounter + 71) % 128;
		sb.append(", pinAttemptsLeftInTotal=");
		sb.append(pinAttemptsLeftInTotal);
		step = tempCounter + 105;
		tempState = step % 128;
		sb.append(", nextLockDurationSec=");
		int nextLockDurationSec = this.nextLockDurationSec;
		if (step % 2 != 0) {
			int length = ((Object[]) null).length;
		}
		sb.append(nextLockDurationSec);
		sb.append(", wrongAttempts=");
		step = tempCounter + 67;
		tempState = step % 128;
		sb.append(wrongAttempts);
		// The closing character depends on parity: an even step appends '}' and an odd one appends
		// 'C'.
		if (step % 2 == 0) {
			sb.append('}');
		} else {
			sb.append('C');
		}
		String result = sb.toString();
		// Even after the string is built, an odd step throws and the result is never returned.
		step = tempCounter + 9;
		tempState = step % 128;
		if (step % 2 != 0) {
			int length = ((Object[]) null).length;
		}
		return result;
	}

}
