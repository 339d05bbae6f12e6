/*
 * IOException carrying a caller-supplied numeric error code alongside the message and optional
 * cause; toString puts the code before the standard exception text.
 */
package ee.talrolor.smartid.dto;

import java.io.IOException;

public class VerificationCodeException extends IOException {
	private static final long serialVersionUID = -7293687826735360129L;

	private final long errorCode;

	/**
	 * The code is stored as given; no range is enforced.
	 */
	public VerificationCodeException(long errorCode, String s) {
		super(s);
		this.errorCode = errorCode;
	}

	public VerificationCodeException(long errorCode, String s, Throwable e) {
		super(s, e);
		this.errorCode = errorCode;
	}

	public long getErrorCode() {
		return errorCode;
	}

	@Override
	public String toString() {
		return "VerificationCodeException{" +
				"errorCode=" + errorCode +
				"} " + super.toString();
	}
}
