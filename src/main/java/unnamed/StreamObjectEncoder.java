/*
 * Encodes an object into bytes by running its registered encoder against a StreamEncoderContext
 * that writes into an in-memory buffer. Encoders are registered on Builder, and build snapshots
 * the builder's maps so later registrations do not change an encoder already built. The object,
 * value and fallback encoders all go to the context. At the top level, only the object encoder for
 * the exact runtime class is used.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class StreamObjectEncoder {
    private final Encoder<Object> fallbackEncoder;
    private final Map<Class<?>, Encoder<?>> objectEncoders;
    private final Map<Class<?>, ValueWriter<?>> valueEncoders;

    public static final class Builder implements EncoderRegistry {
        private static final Encoder<Object> DEFAULT_FALLBACK_ENCODER = new MissingEncoderFallback();
        private Encoder<Object> fallbackEncoder = Builder.DEFAULT_FALLBACK_ENCODER;
        private final Map<Class<?>, Encoder<?>> objectEncoders = new HashMap<>();
        private final Map<Class<?>, ValueWriter<?>> valueEncoders = new HashMap<>();

        // Fails for a type that has no registered encoder.
        static void failMissingEncoder(Object o) throws IOException {
            // getCanonicalName is null for anonymous and local classes, so the message then ends
            // in null.
            StringBuilder sb = new StringBuilder("Couldn't find encoder for type ")
                    .append(o.getClass().getCanonicalName());
            throw new EncodeException(sb.toString());
        }

        public final StreamObjectEncoder build() {
            return new StreamObjectEncoder(new HashMap<>(this.objectEncoders), new HashMap<>(this.valueEncoders), this.fallbackEncoder);
        }

        @Override
        public final EncoderRegistry registerEncoder(Class cls, Encoder encoder) {
            this.objectEncoders.put(cls, encoder);
            // Registering an object encoder drops any value writer for the same class, so that
            // class is encoded as an object.
            this.valueEncoders.remove(cls);
            return this;
        }
    }

    StreamObjectEncoder(Map<Class<?>, Encoder<?>> objectEncoders, Map<Class<?>, ValueWriter<?>> valueEncoders, Encoder<Object> fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public final byte[] encode(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            StreamEncoderContext context = new StreamEncoderContext(byteArrayOutputStream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
            // A null object encodes to an empty byte array.
            if (obj != null) {
                Encoder encoder = context.objectEncoders.get(obj.getClass());
                if (encoder != null) {
                    encoder.encode(obj, context);
                } else {
                    // A top-level object without an exact-class object encoder fails here; the
                    // fallback is not tried.
                    StringBuilder sb = new StringBuilder("No encoder for ");
                    sb.append(obj.getClass());
                    throw new EncodeException(sb.toString());
                }
            }
        } catch (IOException e) {
            // Encoding failures are reported to the caller rather than yielding partial bytes.
            throw new RuntimeException(e);
        }
        return byteArrayOutputStream.toByteArray();
    }
}
