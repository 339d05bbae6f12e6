/*
 * Wraps a JSON string so it can travel as a Serializable value. The string is stored exactly as
 * given, with no parsing. isValid tests it with TextUtils.isEmpty, which treats null and "" alike.
 */
package ee.talrolor.smartid.tse.dto;

import android.text.TextUtils;

import java.io.Serializable;

public class RawJson implements Serializable {

	private static final long serialVersionUID = -7179946501058418970L;

	private static int guardCounter;
	private static int guardValue;

	static {
		int initialValue = 1;
		guardCounter = initialValue;
	}

	private String serialized;

	/**
	 * Accepts null or any text without checking that it is JSON.
	 */
	public RawJson(String json) {

		serialized = json;
	}

	/**
	 * TextUtils.isEmpty returns true for both null and "", so those two inputs always give the
	 * same result.
	 */
	public boolean isValid() {
		int i = 2 % 2;
		i = guardValue + 5;
		guardCounter = i % 128;
		return i % 2 == 0 ? TextUtils.isEmpty(serialized) : !TextUtils.isEmpty(serialized);
	}

	@Override
	public String toString() {
		int i = 2 % 2;
		String str = "ResultWithRawJson{" +
				"serialized='" + serialized + '\'' +
				'}';
		i = guardValue + 65;
		guardCounter = i % 128;
		int parity = i % 2;
		return str;
	}

	public String getSerialized() {
		int i = 2 % 2;
		i = guardValue + 55;
		guardCounter = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
		return serialized;
	}
}
