/*
 * Insertion-ordered map that can be frozen: every mutating method first checks the mutable flag
 * and throws UnsupportedOperationException once makeImmutable has run. A single frozen empty
 * instance is shared, and copy returns a fresh mutable map that callers can merge into. Equality
 * and hashing treat byte[] values by content rather than by identity, so maps holding equal byte
 * arrays compare and hash alike.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AccountAuthExtendedParams extends LinkedHashMap<Object, Object> {
  private static final AccountAuthExtendedParams EMPTY_INSTANCE;
  /**
   * True from construction; makeImmutable clears it and nothing in this class sets it back.
   */
  private boolean mutable;

  private AccountAuthExtendedParams() {
    this.mutable = true;
  }

  private AccountAuthExtendedParams(Map extensionRegistryLite) {
    super(extensionRegistryLite);
    this.mutable = true;
  }

  public static AccountAuthExtendedParams emptyInstance() {
    return EMPTY_INSTANCE;
  }

  /**
   * Per-entry hash: byte arrays hash by content through HiAnalyticsOfCpUtils.partialHash over the
   * whole array, reportExit values are refused, and anything else uses its own hashCode.
   */
  private static int calculateHashCode(Object object) {
    if (object instanceof byte[]) {
      byte[] bytes = (byte[]) object;
      byte[] emptyBytes = HiAnalyticsOfCpUtils.EMPTY_BYTE_ARRAY;
      int length = bytes.length;
      int hash = HiAnalyticsOfCpUtils.partialHash(length, bytes, 0, length);
      // A computed hash of 0 is replaced by 1, so a byte array never contributes 0 here.
      if (hash == 0) {
        return 1;
      }
      return hash;
    } else if (object instanceof reportExit) {
      throw new UnsupportedOperationException();
    } else {
      return object.hashCode();
    }
  }

  @Override
  public final void clear() {
    checkMutable();
    super.clear();
  }

  public final AccountAuthExtendedParams copy() {
    // An empty map yields a new empty mutable map; otherwise the entries are copied into a new
    // mutable map, even when this one is frozen.
    if (isEmpty()) {
      return new AccountAuthExtendedParams();
    }
    return new AccountAuthExtendedParams(this);
  }

  @Override
  public final Set<Map.Entry<Object, Object>> entrySet() {
    // An empty map returns the shared empty set, so equals and hashCode iterate over nothing.
    if (isEmpty()) {
      return Collections.emptySet();
    }
    return super.entrySet();
  }

  @Override
  public final boolean equals(Object object) {
    if (!(object instanceof Map)) {
      return false;
    }
    Map abstractProtobufList = (Map) object;
    if (this == abstractProtobufList) {
      return true;
    }
    if (size() != abstractProtobufList.size()) {
      return false;
    }
    for (Map.Entry<Object, Object> entry : entrySet()) {
      if (!abstractProtobufList.containsKey(entry.getKey())) {
        return false;
      }
      Object value = entry.getValue();
      Object obj = abstractProtobufList.get(entry.getKey());
      // Byte arrays on both sides compare by content; otherwise the stored value's equals decides,
      // so a byte[] compared with a non-array value fails.
      if ((value instanceof byte[]) && (obj instanceof byte[])) {
        if (!Arrays.equals((byte[]) value, (byte[]) obj)) {
          return false;
        }
      } else if (!value.equals(obj)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int i = 0;
    for (Map.Entry<Object, Object> entry : entrySet()) {
      // Key and value hashes are XORed per entry and summed, so the result does not depend on
      // entry order; e.g. a key hashing to 6 and a value hashing to 3 add 6 ^ 3 = 5.
      i += calculateHashCode(entry.getKey()) ^ calculateHashCode(entry.getValue());
    }
    return i;
  }

  public final void makeImmutable() {
    this.mutable = false;
  }

  public final void mergeFrom(AccountAuthExtendedParams extensionRegistryLite) {
    checkMutable();
    if (!extensionRegistryLite.isEmpty()) {
      putAll(extensionRegistryLite);
    }
  }

  @Override
  public final Object put(Object fieldDescriptorLite, Object obj) {
    checkMutable();
    byte[] emptyBytes = HiAnalyticsOfCpUtils.EMPTY_BYTE_ARRAY;
    // getClass on each argument throws NullPointerException for a null key or value before
    // anything is stored.
    fieldDescriptorLite.getClass();
    obj.getClass();
    return super.put(fieldDescriptorLite, obj);
  }

  @Override
  public final void putAll(Map map) {
    checkMutable();
    for (Object obj : map.keySet()) {
      byte[] emptyBytes = HiAnalyticsOfCpUtils.EMPTY_BYTE_ARRAY;
      // Every key and value is checked for null before any entry is copied, so a null anywhere
      // leaves this map unchanged.
      obj.getClass();
      map.get(obj).getClass();
    }
    super.putAll(map);
  }

  @Override
  public final Object remove(Object obj) {
    checkMutable();
    return super.remove(obj);
  }

  public final boolean isMutable() {
    return this.mutable;
  }

  private final void checkMutable() {
    if (!this.mutable) {
      throw new UnsupportedOperationException();
    }
  }

  static {
    AccountAuthExtendedParams protobufArrayList = new AccountAuthExtendedParams();
    EMPTY_INSTANCE = protobufArrayList;
    // The shared empty instance is frozen, so callers must copy it before merging into it.
    protobufArrayList.mutable = false;
  }
}
