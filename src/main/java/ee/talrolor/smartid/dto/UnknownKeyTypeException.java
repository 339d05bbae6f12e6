/*
 * IOException carrying a fixed numeric error code, set by its only constructor, which toString
 * prints before the usual exception text.
 */
package ee.talrolor.smartid.dto;

import java.io.IOException;

public class UnknownKeyTypeException extends IOException {
	private static final long serialVersionUID = -7293687826735360129L;

	private final long errorCode;

	public UnknownKeyTypeException(String s) {
		super(s);
		this.errorCode = 1033L;
	}

	public long getErrorCode() {
		return errorCode;
	}

	@Override
	public String toString() {
		return "UnknownKeyTypeException{" +
				"errorCode=" + errorCode +
				"} " + super.toString();
	}
}
