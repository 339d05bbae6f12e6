/*
 * Runtime implementation of the CommonCodeResolution annotation, produced by the tag builder.
 * annotationType reports the interface, equals compares tag and encoding against any
 * implementation of it, and hashCode combines one term per member so that equal values hash alike.
 */
package unnamed;

import java.lang.annotation.Annotation;

final class CommonNaming implements CommonCodeResolution {
    private final int tag;
    private final CommonCodeStatusCode intEncoding;

    CommonNaming(int i, CommonCodeStatusCode commonCodeStatusCode) {
        this.tag = i;
        this.intEncoding = commonCodeStatusCode;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return CommonCodeResolution.class;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override
    public final CommonCodeStatusCode intEncoding() {
        return this.intEncoding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Values are read through the interface methods, so an instance of a different
        // implementation class with the same tag and encoding counts as equal.
        if ((obj instanceof CommonCodeResolution) && this.tag == ((CommonCodeResolution) obj).tag() && this.intEncoding.equals(((CommonCodeResolution) obj).intEncoding())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sum of the tag and the encoding hash, each xor-ed with its own fixed constant; the same
        // tag and encoding always give the same hash, which keeps hashCode consistent with equals.
        return (this.tag ^ 14552422) + (this.intEncoding.hashCode() ^ 2041407134);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + this.intEncoding + ")";
    }
}
