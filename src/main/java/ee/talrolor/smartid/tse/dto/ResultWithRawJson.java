package ee.talrolor.smartid.tse.dto;

import android.text.TextUtils;

import ee.talrolor.smartid.tse.network.TSEAPI;

import java.io.Serializable;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;

/**
 * DTO that holds a result and its raw JSON
 */
public class ResultWithRawJson<T> implements Serializable {
	
	private static final long serialVersionUID = -7179946501058418970L;
	
	private String serialized;
	private T deserialized;

	/**
	 * Rejects a null result by throwing JsonParseException, so an instance made here always holds a result,
	 * though the raw text may still be null or empty.
	 */
	public ResultWithRawJson(String serialized, T deserialized) throws JsonParseException {
		if (deserialized == null) {
			throw new JsonParseException("Failed to deserialize the result for:\n" + serialized);
		}

		this.serialized = serialized;
		this.deserialized = deserialized;
	}

	public ResultWithRawJson(T plain) throws JsonParseException {
		Gson builder = TSEAPI.createGSONBuilderForAPIResponses().create();

		if (plain == null) {
			serialized = builder.toJson(JsonNull.INSTANCE);
		} else {
			// Passes the runtime class, since T is erased and cannot be used here.
			serialized = builder.toJson(plain, plain.getClass());
		}

		this.deserialized = plain;
	}

	/**
	 * True only when both the raw text and the result are present.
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

	public String getSerialized() {
		return serialized;
	}

	public T getDeserialized() {
		return deserialized;
	}
}
