/*
 * Operations on messages passed as Object: checking initialization and equality, freezing, writing
 * to a postRunnable together with the serialized size, creating instances, hashing, and merging
 * from another message or from the bytes of data between offset and limit.
 */
package unnamed;

import java.io.IOException;

interface AccountAuthResultCode<T> {
  boolean isInitialized(Object message);

  boolean isEqual(Object message, Object other);

  void makeImmutable(Object message);

  void writeTo(Object message, postRunnable writer) throws IOException;

  int getSerializedSize(Object message);

  Object newInstance();

  int hashCodeOf(Object message);

  void merge(Object message, Object other);

  void mergeFrom(Object message, byte[] data, int offset, int limit, ConsentTask consentTask) throws IOException;
}
