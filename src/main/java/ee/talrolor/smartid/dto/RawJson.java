/*
 * Holds a JSON string unchanged. isValid is true only for a non-null, non-empty string
 * (TextUtils.isEmpty), so " " counts as valid and the content is never parsed as JSON.
 */
package ee.talrolor.smartid.dto;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Container for a serialized JSON string.
 */
public class RawJson implements Serializable {

	private static final long serialVersionUID = -7179946501058418970L;
	private String serialized;

	public RawJson(final String serialized) {
		this.serialized = serialized;
	}

	public String getSerialized() {
		return serialized;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(serialized);
	}

	@Override
	public String toString() {
		return "ResultWithRawJson{" +
				"serialized='" + serialized + '\'' +
				'}';
	}
}
