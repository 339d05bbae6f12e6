/*
 * Manages list fields stored at a raw offset in a message object, read and written through
 * decodeGroupList. getList makes a field writable, clearList freezes it, and putList merges
 * another message's list into it.
 */
package unnamed;

import java.util.List;

final class setVersionBytes implements getMethodsList {

  setVersionBytes() {
  }

  @Override
  public final <L> List<L> getList(Object message, long offset) {
    setSyntax.AudioAttributesCompatParcelizer list = (setSyntax.AudioAttributesCompatParcelizer)decodeGroupList.getObject(message, offset);

    if (!list.isMutable()) {
      int size = list.size();
      // An immutable list is replaced by a mutable copy, which is written back into the field. The
      // copy gets capacity 10 when the list is empty and double its size otherwise, e.g. 4
      // elements give capacity 8.
      list = list.copyWithCapacity((size == 0) ? 10 : size * 2);
      decodeGroupList.putObject(message, offset, list);
    }

    return list;
  }

  @Override
  public final void clearList(Object message, long offset) {
    setSyntax.AudioAttributesCompatParcelizer list = (setSyntax.AudioAttributesCompatParcelizer)decodeGroupList.getObject(message, offset);
    list.makeImmutable();
  }

  @Override
  public final <E> void putList(Object message, Object other, long offset) {
    setSyntax.AudioAttributesCompatParcelizer result = (setSyntax.AudioAttributesCompatParcelizer)decodeGroupList.getObject(message, offset);
    setSyntax.AudioAttributesCompatParcelizer result2 = (setSyntax.AudioAttributesCompatParcelizer)decodeGroupList.getObject(other, offset);

    int size = result.size();
    int size2 = result2.size();

    if (size > 0 && size2 > 0) {
      if (!result.isMutable()) {
        result = result.copyWithCapacity(size + size2);
      }

      result.addAll(result2);
    }

    // When the target list is empty, the other message's list object itself is stored, so both
    // messages share it. When the other list is empty, the target list is kept.
    setSyntax.AudioAttributesCompatParcelizer merged = (size > 0) ? result : result2;

    decodeGroupList.putObject(message, offset, merged);
  }
}
