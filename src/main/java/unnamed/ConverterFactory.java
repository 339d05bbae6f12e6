/*
 * Chooses converters for call bodies by their declared type. responseBodyConverter maps a
 * ResponsePayload, Void or Unit response type to one of the stateless singleton converters below,
 * and requestBodyConverter passes through values whose raw type is a RequestBody. Every response
 * converter except the streaming one closes the payload before it returns, so only a marked
 * streaming response leaves closing to the caller.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;

import kotlin.Unit;

import okhttp3.RequestBody;

final class ConverterFactory extends BodyConverter.Factory {

    @Override
    public final BodyConverter<ResponsePayload, ?> responseBodyConverter(
            java.lang.reflect.Type type, Annotation[] annotation, ServiceClient client) {
        // The check is an exact class match, so any Type other than ResponsePayload.class itself
        // skips this branch.
        if (type == ResponsePayload.class) {
            // With AnnotationMarker present, the payload is handed back unread and still open.
            // Without it, the whole body is buffered and then closed.
            return ConverterUtils.isAnnotationPresent(annotation, AnnotationMarker.class)
                    ? StreamingBodyConverter.INSTANCE
                    : ClosingBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return NullCloseConverter.INSTANCE;
        }
        if (ConverterUtils.isUnit(type)) {
            return UnitCloseConverter.INSTANCE;
        }
        // Null for every other type, so this factory supplies no response converter for it.
        return null;
    }

    @Override
    public final BodyConverter<?, RequestBody> requestBodyConverter(java.lang.reflect.Type type) {
        // Matches RequestBody and any subclass of it by the raw type. Such values are passed
        // through unchanged by a cast; any other type gets null.
        return RequestBody.class.isAssignableFrom(ConverterUtils.getRawType(type)) ? RequestBodyConverter.INSTANCE : null;
    }

    static final class ToStringConverter implements BodyConverter {
        static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            // A null value throws NullPointerException here.
            return value.toString();
        }
    }

    static final class RequestBodyConverter implements BodyConverter {
        static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            return (RequestBody) value;
        }
    }

    static final class StreamingBodyConverter implements BodyConverter {
        static final StreamingBodyConverter INSTANCE = new StreamingBodyConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            // Neither buffering nor closing happens here, so the caller owns the open payload.
            return (ResponsePayload) value;
        }
    }

    static final class ClosingBodyConverter implements BodyConverter {
        static final ClosingBodyConverter INSTANCE = new ClosingBodyConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            ResponsePayload body = (ResponsePayload) value;
            try {
                // The finally block closes the payload even when buffering throws, and it runs
                // only after buffer has produced its result.
                return ConverterUtils.buffer(body);
            } finally {
                body.close();
            }
        }
    }

    static final class UnitCloseConverter implements BodyConverter {
        static final UnitCloseConverter INSTANCE = new UnitCloseConverter();

        @Override
        public final Object convert(Object it) throws IOException {
            ((ResponsePayload) it).close();
            // The payload is closed first, then Unit.INSTANCE is returned as the value for a
            // Kotlin Unit return type.
            return Unit.INSTANCE;
        }
    }

    static final class NullCloseConverter implements BodyConverter {
        static final NullCloseConverter INSTANCE = new NullCloseConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            ((ResponsePayload) value).close();
            return null;
        }
    }
}
