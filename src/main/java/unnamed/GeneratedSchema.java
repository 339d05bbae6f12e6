/*
 * Implements the codec for messages in message-set form, whose content lives only in unknown
 * fields and extensions, so equality, hashing, merging, parsing, writing and sizing all delegate
 * to an UnknownFieldHandler and an ExtensionHandler. The constructor asks the extension handler
 * once whether the default instance has extensions and caches the answer in hasExtensions, which
 * gates extension work in isEqual, hashCodeOf, mergeFrom and getSerializedSize. Two parse paths
 * exist, mergeFromBytes over a raw array and mergeFromReader over a FieldReader; both gather each
 * item group's type id and payload and keep an unmatched payload as a length-delimited unknown
 * field numbered by the type id. Writing emits every extension as a message-set item, followed by
 * the unknown fields in the same form.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

final class GeneratedSchema<T> implements MessageCodec<T> {
    /**
     * Prototype for new instances and the containing type passed to every extension lookup by
     * field number or type id.
     */
    private final FieldSet defaultInstance;
    private final UnknownFieldHandler<?, ?> unknownFieldSchema;
    /**
     * Computed once at construction from the default instance; when false, extension equality,
     * hashing, merging and sizing are skipped.
     */
    private final boolean hasExtensions;
    private final ExtensionHandler<?> extensionSchema;

    GeneratedSchema(UnknownFieldHandler<?, ?> unknownFieldSchema, ExtensionHandler<?> extensionSchema, FieldSet defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final T newInstance() {
        // A GeneratedMessageBase default supplies its own mutable instance; any other FieldSet is
        // turned into one through its builder's buildPartial.
        FieldSet defaultInstance = this.defaultInstance;
        if (defaultInstance instanceof GeneratedMessageBase) {
            return (T) ((GeneratedMessageBase) defaultInstance).newMutableInstance();
        }
        return (T) defaultInstance.toBuilder().buildPartial();
    }

    @Override
    public final boolean isEqual(T message, T other) {
        // Unknown fields are compared first and a mismatch ends the check; extensions count only
        // when the type has any, so without them two messages are equal exactly when their unknown
        // fields are.
        if (!unknownFieldSchema.getFromMessage(message).equals(unknownFieldSchema.getFromMessage(other))) {
            return false;
        }
        if (hasExtensions) {
            return extensionSchema.getExtensions(message).equals(extensionSchema.getExtensions(other));
        }
        return true;
    }

    @Override
    public final int hashCodeOf(T message) {
        int hashCode = unknownFieldSchema.getFromMessage(message).hashCode();
        if (hasExtensions) {
            // Combines the two hashes with a multiplier of 53, e.g. unknown hash 7 and extension
            // hash 2 give 7 * 53 + 2 = 373; without extensions the unknown-field hash is returned
            // unchanged.
            return (hashCode * 53) + extensionSchema.getExtensions(message).hashCode();
        }
        return hashCode;
    }

    @Override
    public final void mergeFrom(T message, T other) {
        SchemaMerging.mergeUnknownFields(unknownFieldSchema, message, other);
        if (hasExtensions) {
            SchemaMerging.mergeExtensions(extensionSchema, message, other);
        }
    }

    // Parses message set items from a byte array; other fields go to the unknown fields.
    @Override
    public final void mergeFromBytes(T message, byte[] data, int position, int limit, ByteDecoders.DecodeState registers) throws IOException {
        // The message's unknown fields may be the shared default instance, detected by identity;
        // it is swapped for a fresh one before anything is stored so the default itself is never
        // written to.
        GeneratedMessageBase generatedMessageLite = (GeneratedMessageBase) message;
        UnknownFields unknownFields = generatedMessageLite.unknownFields;
        if (unknownFields == UnknownFields.getDefaultInstance()) {
            unknownFields = UnknownFields.newInstance();
            generatedMessageLite.unknownFields = unknownFields;
        }
        ((GeneratedMessageBase.ExtensibleMessage) message).ensureExtensionsAreMutable();
        // Holds the extension matched by the latest type id or top-level lookup; it is not reset
        // between item groups.
        GeneratedMessageBase.INotificationSideChannel extension = null;
        int offset = position;
        while (offset < limit) {
            int cursor = offset + 1;
            // A first byte with its high bit clear is the whole tag, so the varint decoder runs
            // only for multi-byte tags; either way the tag lands in registers.intValue and cursor
            // points past it.
            byte firstByte = data[offset];
            if (firstByte >= 0) {
                registers.intValue = firstByte;
            } else {
                cursor = ByteDecoders.decodeVarint32(firstByte, data, cursor, registers);
            }
            int tag = registers.intValue;
            // An item group carries a type id (field 2, varint) and a payload (field 3,
            // length-delimited) in either order and closes with the item end tag.
            if (tag == WireTags.MESSAGE_SET_ITEM_TAG) {
                // typeId stays 0 and bytes stays null if the group lacks those fields.
                int typeId = 0;
                ImmutableBytes bytes = null;
                while (cursor < limit) {
                    int afterTag = cursor + 1;
                    byte innerByte = data[cursor];
                    if (innerByte >= 0) {
                        registers.intValue = innerByte;
                    } else {
                        afterTag = ByteDecoders.decodeVarint32(innerByte, data, afterTag, registers);
                    }
                    int innerTag = registers.intValue;
                    int fieldNumber = WireTags.getTagFieldNumber(innerTag);
                    int wireType = WireTags.getTagWireType(innerTag);
                    // A field 2 with a wire type other than varint misses its branch, falls
                    // through to the end-tag check and is then skipped.
                    if (fieldNumber != 2) {
                        if (fieldNumber == 3) {
                            if (extension != null) {
                                SchemaRegistry.getInstance();
                                FieldSet extensionDefault = extension.messageDefaultInstance;
                                throw null;
                            }
                            // With no extension matched the payload is kept as raw bytes; a second
                            // payload in the same group replaces the first.
                            if (wireType == 2) {
                                cursor = ByteDecoders.decodeBytes(data, afterTag, registers);
                                bytes = (ImmutableBytes) registers.objectValue;
                                continue;
                            }
                        }
                    } else if (wireType == 0) {
                        // Same one-byte fast path as for tags: a non-negative byte is the whole
                        // type id and cursor moves one past it.
                        cursor = afterTag + 1;
                        byte typeIdByte = data[afterTag];
                        if (typeIdByte >= 0) {
                            registers.intValue = typeIdByte;
                        } else {
                            cursor = ByteDecoders.decodeVarint32(typeIdByte, data, cursor, registers);
                        }
                        typeId = registers.intValue;
                        // The type id is looked up as an extension number of the containing type;
                        // a null result leaves the payload to be stored as unknown bytes.
                        extension = (GeneratedMessageBase.INotificationSideChannel) this.extensionSchema.findExtension(registers.extensionRegistry, this.defaultInstance, typeId);
                        continue;
                    }
                    if (innerTag == WireTags.MESSAGE_SET_ITEM_END_TAG) {
                        cursor = afterTag;
                        break;
                    }
                    // Any other field inside the group is skipped and dropped.
                    cursor = ByteDecoders.skipField(innerTag, data, afterTag, limit, registers);
                }
                // The payload becomes a length-delimited unknown field numbered by the type id,
                // e.g. type id 12 gives makeTag(12, 2); a group without a payload stores nothing.
                if (bytes != null) {
                    unknownFields.storeField(WireTags.makeTag(typeId, 2), bytes);
                }
                offset = cursor;
            } else if (WireTags.getTagWireType(tag) == 2) {
                extension = (GeneratedMessageBase.INotificationSideChannel) this.extensionSchema.findExtension(registers.extensionRegistry, this.defaultInstance, WireTags.getTagFieldNumber(tag));
                if (extension != null) {
                    SchemaRegistry.getInstance();
                    FieldSet extensionDefault = extension.messageDefaultInstance;
                    throw null;
                }
                offset = ByteDecoders.decodeUnknownField(tag, data, cursor, limit, unknownFields, registers);
            } else {
                offset = ByteDecoders.skipField(tag, data, cursor, limit, registers);
            }
        }
        // Parsing must end exactly at limit, otherwise the message is rejected.
        if (offset != limit) {
            throw new InvalidProtocolBufferException2("Failed to parse the message.");
        }
    }


    @Override
    public final void mergeFromReader(T message, FieldReader reader, ExtensionLookup extensionRegistry) throws IOException {
        UnknownFieldHandler<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        ExtensionHandler<?> extensionSchema = this.extensionSchema;
        // extensions here is the unknown-field builder taken from the message; every unknown field
        // parsed below is merged into it.
        Object extensions = unknownFieldSchema.getBuilderFromMessage(message);
        extensionSchema.getMutableExtensions(message);
        // The finally block stores the builder back into the message on every exit, including
        // early returns and exceptions, so fields read before a failure are kept.
        try {
            // A field number of Integer.MAX_VALUE ends this loop and the inner item loop alike.
            while (reader.getFieldNumber() != Integer.MAX_VALUE) {
                int tag = reader.getTag();
                if (tag != WireTags.MESSAGE_SET_ITEM_TAG) {
                    boolean merged;
                    // Outside item groups only length-delimited fields can be extensions: a
                    // matched one is read into the message, an unmatched one goes to the unknown
                    // builder, and other wire types are skipped.
                    if (WireTags.getTagWireType(tag) == 2) {
                        Object extension = extensionSchema.findExtension(extensionRegistry, this.defaultInstance, WireTags.getTagFieldNumber(tag));
                        if (extension != null) {
                            extensionSchema.readExtension(extension);
                            continue;
                        }
                        merged = ((UnknownFieldHandler) unknownFieldSchema).mergeOneFieldFrom(extensions, reader);
                    } else {
                        merged = reader.skipField();
                    }
                    // A false result from merging or skipping stops parsing at once, keeping what
                    // was read so far.
                    if (merged) {
                        continue;
                    }
                    return;
                }
                Object extension = null;
                int typeId = 0;
                ImmutableBytes bytes = null;
                // When the type id precedes the payload and matches an extension, the payload is
                // read straight into that extension; a payload arriving first is buffered as bytes
                // and resolved after the end tag.
                while (reader.getFieldNumber() != Integer.MAX_VALUE) {
                    int innerTag = reader.getTag();
                    if (innerTag == WireTags.MESSAGE_SET_TYPE_ID_TAG) {
                        typeId = reader.readUInt32();
                        extension = extensionSchema.findExtension(extensionRegistry, this.defaultInstance, typeId);
                        continue;
                    }
                    if (innerTag == WireTags.MESSAGE_SET_MESSAGE_TAG) {
                        if (extension != null) {
                            extensionSchema.readExtension(extension);
                            continue;
                        }
                        bytes = reader.readBytes();
                        continue;
                    }
                    // An inner field that cannot be skipped stops the item loop, which must then
                    // be sitting on the end tag.
                    if (!reader.skipField()) {
                        break;
                    }
                }
                // The item must close with the end-group tag; any other tag raises the exception.
                if (reader.getTag() != WireTags.MESSAGE_SET_ITEM_END_TAG) {
                    throw new InvalidProtocolBufferException2("Protocol message end-group tag did not match expected tag.");
                }
                // A buffered payload becomes extension data if the type id matched one, otherwise
                // a length-delimited unknown field numbered by the type id, 0 if none was seen.
                if (bytes != null) {
                    if (extension != null) {
                        extensionSchema.readExtensionBytes(extension);
                        continue;
                    }
                    ((UnknownFieldHandler) unknownFieldSchema).addLengthDelimited(extensions, typeId, bytes);
                }
            }
            return;
        } finally {
            ((UnknownFieldHandler) unknownFieldSchema).setBuilderToMessage((Object) message, extensions);
        }
    }

    @Override
    public final void makeImmutable(T message) {
        // Freezes unknown fields, then extensions; unlike equality and sizing this runs whether or
        // not the type has extensions.
        this.unknownFieldSchema.makeImmutable(message);
        this.extensionSchema.makeImmutable(message);
    }

    @Override
    public final boolean isInitialized(T message) {
        // Only extensions are checked; unknown fields play no part in initialization.
        return this.extensionSchema.getExtensions(message).isInitialized();
    }

    @Override
    public final void writeTo(T message, FieldWriter writer) throws IOException {
        // Each extension is written as a message-set item keyed by its number; only singular,
        // non-packed message extensions are accepted and anything else raises
        // IllegalStateException.
        Iterator it = this.extensionSchema.getExtensions(message).iterator();
        while (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            ExtensionFields.INotificationSideChannel key = (ExtensionFields.INotificationSideChannel) next.getKey();
            if (key.getJavaType() != WireTags.RemoteActionCompatParcelizer.MESSAGE || key.isRepeated() || key.isPacked()) {
                throw new IllegalStateException("Found invalid MessageSet item.");
            } else if (next instanceof LazyMessageField.IconCompatParcelizer) {
                writer.writeMessageSetItem(key.getNumber(), (Object) ((LazyMessageField) ((LazyMessageField.IconCompatParcelizer) next).entry.getValue()).toBytes());
            } else {
                writer.writeMessageSetItem(key.getNumber(), next.getValue());
            }
        }
        // Unknown fields follow the extensions, also written as message-set items.
        UnknownFieldHandler<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        ((UnknownFieldHandler) unknownFieldSchema).writeAsMessageSetTo(unknownFieldSchema.getFromMessage(message), writer);
    }

    @Override
    public final int getSerializedSize(T message) {
        int i = 0;
        UnknownFieldHandler<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        // The total is the unknown fields' message-set size plus, when the type has extensions,
        // the message-set size of each extension entry.
        int size = ((UnknownFieldHandler) unknownFieldSchema).getSerializedSizeAsMessageSet(unknownFieldSchema.getFromMessage(message));
        if (this.hasExtensions) {
            ExtensionFields<?> extensions = this.extensionSchema.getExtensions(message);
            int extensionsSize = 0;
            // Extension entries sit in two places, the sorted entry list and the overflow map, so
            // both are summed; e.g. two list entries of 10 bytes and one overflow entry of 7 give
            // 27.
            for (int index = 0; index < extensions.fields.entryList.size(); index++) {
                extensionsSize += ExtensionFields.messageSetSerializedSize(extensions.fields.entryList.get(index));
            }
            SortedEntryMap<?, Object> fieldMap = extensions.fields;
            for (Iterator iterator = (fieldMap.overflowEntries.isEmpty() ? SortedEntryMap.EmptySet.iterable() : fieldMap.overflowEntries.entrySet()).iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                extensionsSize += ExtensionFields.messageSetSerializedSize(entry);
            }
            i += extensionsSize;
        }
        return size + i;
    }
}
