/*
 * Pairs a raw JSON string with the object parsed from it, and refuses to build when the parsed
 * object is null, so every instance holds a non-null result.
 */
package ee.talrolor.smartid.dto;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.JsonParseException;

public class ResultWithRawJson<T> implements Serializable {
	private static final long serialVersionUID = -7179946501058418970L;

	private final String serialized;
	private final T deserialized;

	public ResultWithRawJson(String serialized, T deserialized) throws JsonParseException {
		// A null parse result becomes a JsonParseException whose message includes the raw text; a
		// null or empty raw string is still accepted.
		if (deserialized == null) throw new JsonParseException("Failed to deserialize the result for:\n" + serialized);
		this.serialized = serialized;
		this.deserialized = deserialized;
	}

	public T getDeserialized() {
		return deserialized;
	}

	public String getSerialized() {
		return serialized;
	}

	/**
	 * Returns false when the raw text is null or empty, even though construction succeeded.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(serialized) && deserialized != null;
	}

	@Override
	public String toString() {
		return "ResultWithRawJson{" +
				"serialized='" + serialized + '\'' +
				", deserialized=" + deserialized +
				'}';
	}
}
