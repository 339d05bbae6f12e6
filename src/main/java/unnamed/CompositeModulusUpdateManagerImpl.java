/*
 * Converts a V10SafetyNetPayload body into a T by reading it as JSON through the given adapter.
 * deserialize casts the payload and calls readJson. readJson reuses or creates the payload's
 * cached reader, applies the strictness from the settings, reads one value and requires that
 * nothing follows it. The payload is closed whether reading succeeds or fails.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Objects;

import kotlin.text.Charsets;

final class CompositeModulusUpdateManagerImpl<T> implements loadAccountFromStorageByKeyId {
    private final JsonConfig settings;
    private final JsonValueAdapter<T> adapter;

    @Override
    public final Object deserialize(Object payload) throws IOException {
        // A payload of any other type fails here with a ClassCastException.
        return this.readJson((V10SafetyNetPayload) payload);
    }

    CompositeModulusUpdateManagerImpl(JsonConfig settings, JsonValueAdapter<T> adapter) {
        super();
        this.settings = settings;
        this.adapter = adapter;
    }

    private T readJson(V10SafetyNetPayload payload) throws IOException {
        JsonConfig settings = this.settings;
        Reader reader = payload.reader;
        // The reader is created only once and cached on the payload, so a later read reuses it
        // instead of opening the source again.
        if (reader == null) {
            PreMDv2KeyState state = payload.source();
            V10SafetyNetAttestation attestation = payload.contentType();
            // Uses the charset from the content type, or UTF-8 when there is no content type or it
            // names no charset.
            Charset charset = attestation != null ? attestation.charset(Charsets.UTF_8) : null;
            Charset charset2 = charset;
            if (charset == null) {
                charset2 = Charsets.UTF_8;
            }
            reader = (Reader) new V10SafetyNetPayload.IconCompatParcelizer(state, charset2);
            payload.reader = reader;
        }
        JsonTokenReader reader2 = new JsonTokenReader(reader);
        JsonStrictness strictness = settings.strictness;
        // Settings without a strictness fall back to LEGACY_STRICT.
        if (strictness == null) {
            strictness = JsonStrictness.LEGACY_STRICT;
        }
        Objects.requireNonNull(strictness);
        reader2.strictness = strictness;
        try {
            T result = this.adapter.read(reader2);
            // Anything after the value, for example two objects back to back, fails with
            // JsonDocumentException instead of being silently dropped.
            JsonTokenType peek = reader2.peek();
            JsonTokenType token = JsonTokenType.END_DOCUMENT;
            if (peek == token) {
                return result;
            }
            throw new JsonDocumentException("JSON document was not fully consumed.");
        } finally {
            payload.close();
        }
    }
}
