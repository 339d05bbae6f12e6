/*
 * IOException signalling that requested keys are absent, reporting the fixed error code 1007.
 */
package ee.talrolor.smartid.tse.dto;

import java.io.IOException;

public class NoSuchKeysException extends IOException {

	private static final long serialVersionUID = -8898573964340179544L;

	public NoSuchKeysException(String keystateProtoSets) {
		super(keystateProtoSets);
	}

	public long getErrorCode() {
		return 1007L;
	}
}
