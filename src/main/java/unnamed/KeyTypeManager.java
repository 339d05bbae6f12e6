/*
 * Contract for one key type: it builds key data and keys from a serialized format, and turns a
 * serialized key into a primitive of type P.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyTypeManager<P> {

  KeyData newKeyData(SerializedKey keyFormat) throws GeneralSecurityException;

  P getPrimitive(SerializedKey key) throws GeneralSecurityException;

  String getKeyType();

  KeyProto newKey(SerializedKey keyFormat) throws GeneralSecurityException;
}
