/*
 * Turns a value into a JSON HTTP request body. The adapter writes the value through a Gson2 JSON
 * writer into a UTF-8 OutputStreamWriter over an okio Buffer's output stream. The buffer's
 * contents then become an okhttp RequestBody with the "application/json; charset=UTF-8" media
 * type. The cast to T is unchecked, so a value of the wrong type fails inside adapter.write, not
 * at the cast.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.RequestBody;

import okio.Buffer;
import okio.Buffer$IconCompatParcelizer;

final class JsonRequestBodyConverter<T> implements loadAccountFromStorageByKeyId {
	private static final V10SafetyNetAttestation MEDIA_TYPE = V10SafetyNetAttestation.parse("application/json; charset=UTF-8");
	private final Gson2 gson;
	private final ValueAdapter<T> adapter;

	JsonRequestBodyConverter(Gson2 gson, ValueAdapter<T> adapter) {
		this.gson = gson;
		this.adapter = adapter;
	}

	@Override
	public final Object convert(Object value) throws IOException {
		Buffer buffer = new Buffer();
		OutputStreamWriter writer = new OutputStreamWriter((OutputStream) new Buffer$IconCompatParcelizer(buffer), StandardCharsets.UTF_8);
		JsonStreamWriter jsonWriter = this.gson.newJsonWriter(writer);
		this.adapter.write(jsonWriter, (T) value);
		// Closed before the buffer is read, so the body is built only after writing has finished.
		jsonWriter.close();
		return RequestBody.e(MEDIA_TYPE, buffer.d(buffer.a));
	}
}
