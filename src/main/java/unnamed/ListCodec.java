/*
 * Static helpers for repeated fields: size functions count the bytes a list will take when
 * encoded, and write functions pass a list to a ListWriter. Each write function returns without
 * calling the writer when the list is null or empty, and otherwise forwards the field number, list
 * and packed flag unchanged. Size functions read primitives directly from IntList or LongList, and
 * otherwise unbox each element, so a plain List must hold the expected Integer or Long. Unlike the
 * writers, they call list.size() with no null check. Further helpers merge unknown-field
 * containers, and a single FieldMerger is shared through getDefaultInstance.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

final class ListCodec {
  public static final int ZERO = 0;

  static {
    // Reading the field makes sure RuntimeInitializer is initialized first
    int status = RuntimeInitializer.status;
  }

  /**
   * Untagged fixed width at four bytes per element, so five elements give 20. No tag or length
   * bytes are counted.
   */
  static int fixed32Size(final List list) {
    return list.size() * 4;
  }

  /**
   * A null or empty list means the writer is never invoked. The same guard is repeated in every
   * write method below.
   */
  public static void writeFixed32List(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed) throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeFixed32(fieldNumber, list, packed);
  }

  /**
   * Counts one tag plus eight payload bytes per element. For field 1 the tag value is 8, so three
   * elements give 3 * (varint32Size(8) + 8).
   */
  static int fixed64TaggedSize(final int fieldNumber, final List list, final boolean packed) {
    final int size = list.size();
    if (size == 0) {
      return 0;
    } else {
      // Shifting left by three leaves the low three bits of the tag value zero.
      final int tagSize = WireSizes.varint32Size(fieldNumber << 3);
      return size * (tagSize + 8);
    }
  }

  /**
   * Each int is widened to long before varint64Size, so a negative value is sized with its sign
   * extended across 64 bits.
   */
  static int int32ListSize(final List list) {
    final int size = list.size();
    if (size == 0) {
      return 0;
    } else {
      int total = 0;
      if (list instanceof IntList) {
        final IntList intList = (IntList) list;
        for (int i = 0; i < size; i++) {
          total += WireSizes.varint64Size(intList.getInt(i));
        }
      } else {
        for (int i = 0; i < size; i++) {
          total += WireSizes.varint64Size((Integer) list.get(i));
        }
      }
      return total;
    }
  }

  /**
   * When extensions is null the container is read from instance, which must then be a
   * MessageWithFields. If that container is the shared UnknownFields.getDefault() object, a new
   * one is created and stored on the message, so nothing is ever added to the default. The value
   * is recorded as a long under extensionId << 3; for example, id 5 gives 40. Returning the
   * container lets a caller pass it back in and skip the lookup next time.
   */
  static Object setExtensionValue(Object instance, int extensionId, int extensionValue, Object extensions, FieldMerger extensionResolver) {
    if (extensions == null) {
      final MessageWithFields message = (MessageWithFields) instance;
      extensions = message.fields;
      if (extensions == UnknownFields.getDefault()) {
        final UnknownFields created = UnknownFields.newInstance();
        extensions = created;
        message.fields = created;
      }
    }
    ((UnknownFields) extensions).addField(extensionId << 3, (long) extensionValue);
    return extensions;
  }

  public static void writeFixed64List(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed) throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeFixed64(fieldNumber, list, packed);
  }

  /**
   * Same as fixed64TaggedSize but with four payload bytes. For example, two elements on field 2
   * give 2 * (varint32Size(16) + 4).
   */
  static int fixed32TaggedSize(final int fieldNumber, final List list, final boolean packed) {
    final int size = list.size();
    if (size == 0) {
      return 0;
    } else {
      final int tagSize = WireSizes.varint32Size(fieldNumber << 3);
      return size * (tagSize + 4);
    }
  }

  /**
   * Sized exactly like int32ListSize, so a negative enum number is widened to long and sized as a
   * 64-bit varint.
   */
  static int enumListSize(final List list) {
    final int size = list.size();
    if (size == 0) {
      return 0;
    } else {
      int total = 0;
      if (list instanceof IntList) {
        final IntList intList = (IntList) list;
        for (int i = 0; i < size; i++) {
          total += WireSizes.varint64Size(intList.getInt(i));
        }
      } else {
        for (int i = 0; i < size; i++) {
          total += WireSizes.varint64Size((Integer) list.get(i));
        }
      }
      return total;
    }
  }

  public static void writeVarintList(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed) throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeVarint(fieldNumber, list, packed);
  }

  /**
   * A ByteBlob costs a tag, a varint length prefix and its raw bytes. For example, 300 bytes on
   * field 2 give varint32Size(16) + varint32Size(300) + 300. Any other instance is cast to
   * RegisterParams and sized with wire, so a third type throws ClassCastException.
   */
  static int messageFieldSize(int fieldNumber, Object instance, ResultCode wire) {
    final int wrapField = fieldNumber << 3;
    if (instance instanceof ByteBlob) {
      ByteBlob blob = (ByteBlob) instance;
      int length = blob.size();
      return WireSizes.varint32Size(wrapField) + WireSizes.varint32Size(length) + length;
    } else {
      RegisterParams message = (RegisterParams) instance;
      return WireSizes.varint32Size(wrapField) + WireSizes.messageSize(message, wire);
    }
  }

  /**
   * Copies the unknown data of message into the builder of messageExtensions, and both must be
   * MessageWithUnknown. When message has no entries, builder() is never requested.
   */
  static void mergeUnknownFields(final FieldSchema unknownFieldSchema, final Object messageExtensions, final Object message) {
    MessageWithUnknown messageWithUnknown = (MessageWithUnknown) message;
    UnknownData message2 = messageWithUnknown.unknownData;
    if (!message2.entries.isEmpty()) {
      ((MessageWithUnknown) messageExtensions).builder().mergeFrom(message2);
    }
  }

  /**
   * Two nulls compare equal, and a null h against a non-null t gives false without calling equals.
   * Only h.equals(t) is consulted, so the answer follows h's equals.
   */
  static boolean equalObjects(final Object h, final Object t) {
    // Single equality check - as referential identity
    // Null check - null equality
    // Equals - standard usage
    return h == t || (h != null && h.equals(t));
  }

  /**
   * Eight bytes per element with no tags, so four elements give 32.
   */
  static int fixed64Size(final List list) {
    return list.size() * 8;
  }

  public static void writeDoubleList(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed)
      throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeDouble(fieldNumber, list, packed);
  }

  /**
   * Like int32ListSize but over longs, read from a LongList or unboxed from Long elements.
   */
  static int int64ListSize(final List list) {
    final int size = list.size();
    if (size == 0) {
      return 0;
    } else {
      int total = 0;
      if (list instanceof LongList) {
        final LongList intList = (LongList) list;
        for (int i = 0; i < size; i++) {
          total += WireSizes.varint64Size(intList.getLong(i));
        }
      } else {
        for (int i = 0; i < size; i++) {
          total += WireSizes.varint64Size((Long) list.get(i));
        }
      }
      return total;
    }
  }

  public static void writeInt64List(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed)
      throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeInt64(fieldNumber, list, packed);
  }

  /**
   * Nothing changes when the source holds the default container. If the target still holds the
   * shared default, the merge goes through UnknownFields.merge rather than mergeFrom, so the
   * default is never mutated in place. Otherwise the target's own container is extended. The final
   * assignment stores whichever object resulted, including one newly returned by merge.
   */
  static void mergeFields(final FieldMerger merger, final Object target, final Object source) {
    final MessageWithFields message = (MessageWithFields) target;
    UnknownFields targetFields = message.fields;
    final UnknownFields sourceFields = ((MessageWithFields) source).fields;
    if (!UnknownFields.getDefault().equals(sourceFields)) {
      if (UnknownFields.getDefault().equals(targetFields)) {
        targetFields = UnknownFields.merge(targetFields, sourceFields);
      } else {
        targetFields.mergeFrom(sourceFields);
      }
    }
    message.fields = targetFields;
  }

  static int sint64ListSize(final List list) {
    final int size = list.size();
    if (size == 0) {
      return 0;
    } else {
      int total = 0;
      // values are zigzag-encoded before their varint size is taken
      if (list instanceof LongList) {
        final LongList longList = (LongList) list;
        for (int i = 0; i < size; i++) {
          long value = longList.getLong(i);
          // For example, -1 maps to 1, 1 maps to 2 and -2 maps to 3, so small magnitudes of either
          // sign get small varints.
          total += WireSizes.varint64Size((value >> 63) ^ (value << 1));
        }
      } else {
        for (int i = 0; i < size; i++) {
          long value = (Long) list.get(i);
          total += WireSizes.varint64Size((value >> 63) ^ (value << 1));
        }
      }
      return total;
    }
  }

  public static void writeSInt64List(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed)
      throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeSInt64(fieldNumber, list, packed);
  }

  /**
   * Uses varint32Size directly instead of widening to 64 bits, unlike int32ListSize.
   */
  static int uint32ListSize(final List list) {
    final int size = list.size();
    if (size == 0) {
      return 0;
    } else {
      int total = 0;
      if (list instanceof IntList) {
        final IntList intList = (IntList) list;
        for (int i = 0; i < size; i++) {
          total += WireSizes.varint32Size(intList.getInt(i));
        }
      } else {
        for (int i = 0; i < size; i++) {
          total += WireSizes.varint32Size((Integer) list.get(i));
        }
      }
      return total;
    }
  }

  public static void writeUInt32List(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed)
      throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeUInt32(fieldNumber, list, packed);
  }

  static int uint64ListSize(final List list) {
    final int size = list.size();
    if (size == 0) {
      return 0;
    } else {
      int total = 0;
      if (list instanceof LongList) {
        final LongList longList = (LongList) list;
        for (int i = 0; i < size; i++) {
          total += WireSizes.varint64Size(longList.getLong(i));
        }
      } else {
        for (int i = 0; i < size; i++) {
          total += WireSizes.varint64Size((Long) list.get(i));
        }
      }
      return total;
    }
  }

  public static void writeUInt64List(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed)
      throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeUInt64(fieldNumber, list, packed);
  }

  static int sint32ListSize(final List list) {
    final int size = list.size();
    if (size == 0) {
      return 0;
    } else {
      int total = 0;
      // values are zigzag-encoded before their varint size is taken
      if (list instanceof IntList) {
        final IntList intList = (IntList) list;
        for (int i = 0; i < size; i++) {
          int value = intList.getInt(i);
          // Same mapping in 32 bits, with the sign taken from >> 31. For example, -1 maps to 1 and
          // 2 maps to 4.
          total += WireSizes.varint32Size((value >> 31) ^ (value << 1));
        }
      } else {
        for (int i = 0; i < size; i++) {
          int value = (Integer) list.get(i);
          total += WireSizes.varint32Size((value >> 31) ^ (value << 1));
        }
      }
      return total;
    }
  }

  public static void writeSInt32List(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed)
      throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeSInt32(fieldNumber, list, packed);
  }

  public static void writeBoolList(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed)
      throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeBool(fieldNumber, list, packed);
  }

  public static void writeFixedListField(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed)
      throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeFixedField(fieldNumber, list, packed);
  }

  public static void writeFloatList(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed)
      throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeFloat(fieldNumber, list, packed);
  }

  public static void writeEnumList(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed)
      throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeEnum(fieldNumber, list, packed);
  }

  public static void writeBytesList(
      final int fieldNumber,
      final List list,
      final ListWriter writer,
      final boolean packed)
      throws IOException {
    if (list == null || list.isEmpty()) {
      return;
    }
    writer.writeBytes(fieldNumber, list, packed);
  }

  /**
   * Created once during class initialization; getDefaultInstance returns this same object on every
   * call.
   */
  private static final FieldMerger DEFAULT_INSTANCE = new LogoutOperation();

  public static FieldMerger getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
