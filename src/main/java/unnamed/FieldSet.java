/*
 * Describes a serializable message that can produce bytes, write to a CodedOutput and report its
 * size, plus builders that make new instances through build or buildPartial.
 */
package unnamed;

import java.io.IOException;

public interface FieldSet extends MessageLite {
    interface Builder extends MessageLite, Cloneable {
        FieldSet build();
        FieldSet buildPartial();
    }

    byte[] toByteArray();
    ImmutableBytes toByteString();
    void writeTo(CodedOutput output) throws IOException;
    int getSerializedSize();
    Builder newBuilderForType();
    Builder toBuilder();
}
